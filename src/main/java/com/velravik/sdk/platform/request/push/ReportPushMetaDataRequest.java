/*
 * Builds the AppDidUpdate request that reports the app's push registrations. The app type is fixed
 * and the language is read from the system at construction. Each PushPlatformInfo is flattened
 * into a PushPlatform entry of the body.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportPushMetaDataRequest extends V5BaseRequest {


    public Body body = new Body();

    public ReportPushMetaDataRequest(int requestId, List<PushPlatformInfo> pushMetaDataList) {
        super("AppDidUpdate", requestId);
        body.app_type = 2;
        body.app_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());

        List<PushPlatform> list = new ArrayList<>();
        // A null input list sends an empty push_args list rather than null.
        if (pushMetaDataList != null) {
            for (PushPlatformInfo metaData : pushMetaDataList) {
                PushPlatform pushPlatform = new PushPlatform();
                pushPlatform.app_did = metaData.getPushToken();
                pushPlatform.push_id = metaData.getPlatformId();
                pushPlatform.intent = metaData.getIntentUri();
                pushPlatform.package_name = metaData.getAppPackageName();
                // Sends the numeric value of the push pipe rather than the pipe object. For
                // example, two input infos yield two entries in the same order.
                pushPlatform.push_type = metaData.getPushPipe().getValue();
                list.add(pushPlatform);
            }
        }
        body.push_args = list;
    }


    class Body {
        int app_type;
        String app_lang;
        List<PushPlatform> push_args;
    }

    /**
     * Holds one flattened push registration in the body. Its fields carry the token, platform id,
     * pipe value, intent URI and package name.
     */
    class PushPlatform {
        String app_did;
        String push_id;
        int push_type;
        String intent;
        String package_name;

    }

}
