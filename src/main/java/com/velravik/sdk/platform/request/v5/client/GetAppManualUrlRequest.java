/*
 * Builds the "GetAppManualUrl" request and fills its body at construction from the Android context
 * held by the SDK singleton. It sends the installed app's version name plus a core code and an app
 * type read through MetaDataUtil.
 */
package com.velravik.sdk.platform.request.v5.client;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * get_app_manual_url 功能：取app功能实现的相关说明 请求参数
 */
@SuppressWarnings("unused")
public class GetAppManualUrlRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetAppManualUrlRequest(int request_id) {
        super("GetAppManualUrl", request_id);

        // The context comes from the singleton's builder, so the SDK must be set up before this
        // request is constructed.
        Context context = Velravik.get().getBuilder().getContext();
        try {
            body.app_version = context.getPackageManager()
                                      .getPackageInfo(context.getPackageName(), 0).versionName;
            body.core_code = MetaDataUtil.getCoreCode(context);
            body.app_type = MetaDataUtil.getApiType(context);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed. Because core_code and app_type are assigned after the
            // package lookup, a failed lookup leaves all three fields at null or 0.
            e.printStackTrace();
        }
    }

    class Body {

        String app_version;
        int app_type;
        String core_code;
        String app_lang;
        String app_core;
    }

}
