/*
 * Reads values that the host app declares as meta-data in its manifest. Three private helpers do
 * the lookup: each asks the PackageManager for this package's ApplicationInfo with GET_META_DATA.
 * The public getters pick the helper that matches the value type, log the result and return it.
 * The client id and core code are the exception: they come from ConfigParseHelper instead. With no
 * context or an unknown package, string lookups give an empty string and int lookups give -1.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.platform.constant.base.ApiType;

public class MetaDataUtil {

	private static final String TAG = MetaDataUtil.class.getSimpleName();
	
	/**
	 * Meta-data keys; each must match a meta-data name attribute in the host manifest exactly.
	 */
	private static final String STORAGE_PATH = "storage_path";
	private static final String LOCAL_STORAGE = "local_storage";
	private static final String LOGIN_SLOGAN = "login_slogan";
	private static final String LOGIN_WELCOM = "login_welcom";
	private static final String ABOUT_EMAIL = "about_email";
	private static final String NEW_ABOUT = "new_about";
	private static final String SPLASH_COMPANY = "splash_company";
	private static final String SPLASH_LOGO = "splash_logo";
	private static final String XIAOMI_PUSH_APPID = "com.xiaomi.mipush.appid";
	private static final String XIAOMI_PUSH_APPKEY = "com.xiaomi.mipush.appkey";
	private static final String CLIENT_ID = "client_id";
	private static final String EXIT_APP = "exit_customize_app";
	private static final String APP_KEY = "app_key";
	private static final String CHANNEL_CODE = "channel_code";
	private static final String CORE_CODE = "core_code";
	private static final String API_TYPE = "api_type";
	private static final String BUGLY_ID = "bugly_id";
	private static final String HUAWEI_AUTH_APPID = "com.huawei.hms.client.appid";

	/**
	 * Text removed from the two push values wherever it occurs; a value made of this text followed
	 * by digits comes back as just the digits.
	 */
	private static final String XIAOMI_REPLACE = "XiaoMi";
	
	public static final String getLocalStorage(Context context){
		String storagePath = getMetaData(context, LOCAL_STORAGE);
		LogUtil.d(TAG, "storagePath :" + storagePath);
		return storagePath;
	}
	
	public static final String getStoragePath(Context context){
		String storagePath = getMetaData(context, STORAGE_PATH);
		LogUtil.d(TAG, "storagePath :" + storagePath);
		return storagePath;
	}
	
	/**
	 * The int getters return 0 for a key that is absent from an existing bundle and -1 only when
	 * context or package info is missing; see getMetaDataInt.
	 */
	public static final int getLoginSlogan(Context context){
		int loginSlogan = getMetaDataInt(context, LOGIN_SLOGAN);
		LogUtil.d(TAG, "loginSlogan :" + loginSlogan);
		return loginSlogan;
	}

	public static int getLoginWel(Context context) {
		int loginWelcom = getMetaDataInt(context, LOGIN_WELCOM);
		LogUtil.d(TAG, "loginWelcom :" + loginWelcom);
		return loginWelcom;
	}

	public static String getEmailString(Context context) {
		String aboutEmail = getMetaDataString(context, ABOUT_EMAIL);
		LogUtil.d(TAG, "aboutEmail :" + aboutEmail);
		return aboutEmail;
	}

	public static int getAboutString(Context context) {
		int newAbout = getMetaDataInt(context, NEW_ABOUT);
		LogUtil.d(TAG, "newAbout :" + newAbout);
		return newAbout;
	}

	public static int getSplashCompanyImg(Context context) {
		int splashCompany = getMetaDataInt(context, SPLASH_COMPANY);
		LogUtil.d(TAG, "splashCompany :" + splashCompany);
		return splashCompany;
	}

	public static int getSplashLogo(Context context) {
		int splashLogo = getMetaDataInt(context, SPLASH_LOGO);
		LogUtil.d(TAG, "splashLogo :" + splashLogo);
		return splashLogo;
	}
	
	/**
	 * getMetaData never returns null, so replace can run directly; a missing key yields an empty
	 * string.
	 */
	public static String getXmAppID(Context context) {
		return getMetaData(context, XIAOMI_PUSH_APPID).replace(XIAOMI_REPLACE, "");
	}
	
	public static String getXmAppKey(Context context) {
		return getMetaData(context, XIAOMI_PUSH_APPKEY).replace(XIAOMI_REPLACE, "");
	}
	/**
	 * Starts from an empty string and keeps it when the config helper throws its verification
	 * error, which is only printed.
	 */
	public static String getClientId(Context context){
		String ClientId = "";
		try {
			ClientId = ConfigParseHelper.getInstance().getClientId(context);
		} catch (DanaConfigVerifyError danaConfigVerifyError) {
			danaConfigVerifyError.printStackTrace();
		}
		LogUtil.d(TAG, "ClientId :" + ClientId);
		return ClientId;
	}

	public static int getExitString(Context context) {
		int coreCode = getMetaDataInt(context, EXIT_APP);
		LogUtil.d(TAG, "Core code : " + coreCode);
		return coreCode;
	}

	public static String getAppKey(Context context){
		String appKey = getMetaData(context, APP_KEY);
		LogUtil.d(TAG, "AppKey :" + appKey);
		return appKey;
	}

	public static String getChannelCode(Context context){
		String channelCode = getMetaData(context, CHANNEL_CODE);
		LogUtil.d(TAG, "Channel code :" + channelCode);
		return channelCode;
	}

	/**
	 * A missing key gives "", which fails parsing just like non-numeric text and lands in the
	 * catch. For example, "3" gives 3. If the builder has no api type either, the default 1
	 * remains.
	 */
	public static int getApiType(Context context){
		int apiType = 1;
		try {
			apiType = Integer.parseInt(getMetaData(context, API_TYPE));
		}catch (NumberFormatException e){
			// Falls back to the API type configured on the SDK builder
			ApiType type = Velravik.get().getBuilder().getApiType();
			if (type != null){
				apiType = type.getNum();
			}
		}
		LogUtil.d(TAG, "Api type :" + apiType);
		return apiType;
	}

	public static String getBuglyId(Context context){
		String buglyId = getMetaData(context, BUGLY_ID);
		LogUtil.d(TAG, "Bugly id : " + buglyId);
		return buglyId;
	}

	/**
	 * Unlike getClientId this starts from null, so a verification error makes it return null.
	 */
	public static String getCoreCode(Context context){
		String coreCode = null;
		try {
			coreCode = ConfigParseHelper.getInstance().getCoreCode(context);
		} catch (DanaConfigVerifyError danaConfigVerifyError) {
			danaConfigVerifyError.printStackTrace();
		}
		LogUtil.d(TAG, "Core code : " + coreCode);
		return coreCode;
	}
	
	/**
	 * Turns whatever type is stored under the key into text with String.valueOf, so an int 5 comes
	 * back as "5" and a boolean as "true". The result is never null: a missing bundle or key
	 * leaves the empty string.
	 */
	private static String getMetaData(Context context, String key) {
		String res = "";
		if (context == null) {
			return res;
		}
		PackageManager pm = context.getPackageManager();
		LogUtil.d(TAG, "PackageName : " + context.getPackageName());
		ApplicationInfo info;
		try {
			info = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info == null) {
				return res;
			}
			Bundle bundle = info.metaData;
			// Reads the key twice; the null check keeps String.valueOf from turning a missing
			// value into the text "null".
			if (bundle != null && bundle.get(key) != null) {
				res = String.valueOf(bundle.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.d(TAG, "NameNotFoundException : " + key);
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Only when the int equals the fixed value 10174645 is that number returned as text. A missing
	 * key gives 0 or -1, so it gets the fixed fallback string.
	 */
	public static String getHuaweiAuthAppid(Context context) {
		int appId = getMetaDataInt(context, HUAWEI_AUTH_APPID);
		LogUtil.d(TAG, "HuaweiAuthAppid : " + appId);
		if (appId == 10174645){
			return String.valueOf(appId);
		}else{
			return "HuaweiSmartHome";
		}
	}

	/**
	 * Bundle.getInt returns 0 both for a missing key and for a value of another type, so 0 is
	 * ambiguous here; -1 means the context or package info was missing.
	 */
	private static int getMetaDataInt(Context context, String key) {
		int res = -1;
		if (context == null) {
			return res;
		}
		PackageManager pm = context.getPackageManager();
		LogUtil.d(TAG, "PackageName : " + context.getPackageName());
		ApplicationInfo info;
		try {
			info = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info == null) {
				return res;
			}
			Bundle bundle = info.metaData;
			if (bundle != null) {
				res = bundle.getInt(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.d(TAG, "NameNotFoundException : " + key);
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Bundle.getString gives null for a missing key or a non-string value, so unlike getMetaData
	 * this can return null.
	 */
	private static String getMetaDataString(Context context, String key) {
		String res = "";
		if (context == null) {
			return res;
		}
		PackageManager pm = context.getPackageManager();
		LogUtil.d(TAG, "PackageName : " + context.getPackageName());
		ApplicationInfo info;
		try {
			info = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info == null) {
				return res;
			}
			Bundle bundle = info.metaData;
			if (bundle != null) {
				res = bundle.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.d(TAG, "NameNotFoundException : " + key);
			e.printStackTrace();
		}
		return res;
	}
}
