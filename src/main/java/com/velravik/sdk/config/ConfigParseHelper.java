/*
 * Loads a JSON configuration once from the asset conf/client_id_type.conf, maps it with Gson onto
 * a DanaConfigEntity and serves its fields through getters. Every getter checks isParsed and calls
 * init when needed, so callers need not call init first. init reads the asset, rejects empty
 * content and then parses it. Only a successful parse sets the flag, so after a failure the next
 * call reads and parses again.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConfigParseHelper {

    private static ConfigParseHelper mInstance;

    private static final String CONFIG_FILE_NAME = "conf/client_id_type.conf";

    private boolean isParsed = false;

    private DanaConfigEntity mEntity;

    /**
     * Creates the single shared instance on first use, using a check, a lock and a second check.
     */
    public static ConfigParseHelper getInstance() {

        if (mInstance == null) {
            synchronized (ConfigParseHelper.class) {
                if (mInstance == null) {
                    mInstance = new ConfigParseHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 从 Assets 文件夹读取 client_id_type.conf 文件，并对其进行解析读取
     *
     * @param context Context
     */
    public void init(Context context) throws DanaConfigVerifyError {

        if (!isParsed()) {

            // parseDanaConfig returns null when the asset cannot be read, and the empty check
            // below turns that into DanaConfigVerifyError.
            String config = parseDanaConfig(context, CONFIG_FILE_NAME);

            LogUtil.i("dns", "config:" + config);

            if (TextUtils.isEmpty(config)) throw new DanaConfigVerifyError("VelravikConfigFile content is null");

            parseFormat(config);
        }


    }


    /**
     * Reads the whole asset as text with the platform default charset and returns null instead of
     * throwing on any IOException.
     */
    private String parseDanaConfig(Context context, String configFilePath) {

        AssetManager assets = context.getAssets();

        String config;

        // readLine drops line breaks, so the lines are joined with no separator. The JSON must
        // not depend on newlines. The reader is closed when the block ends.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(configFilePath)))) {

            StringBuilder strBuilder = new StringBuilder();

            String line;

            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }

            config = strBuilder.toString();

            return config;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    private void parseFormat(String config) throws DanaConfigVerifyError {

        Gson gs = new Gson();

        try {
            // Malformed JSON raises JsonSyntaxException, which is rethrown as
            // DanaConfigVerifyError without the original cause, so isParsed stays false.
            mEntity = gs.fromJson(config, DanaConfigEntity.class);

            setParsed(true);
        } catch (JsonSyntaxException e) {

            throw new DanaConfigVerifyError("Config format error");
        }
    }


    public boolean isParsed() {
        return isParsed;
    }


    /**
     * Passing false makes the next getter or init call read and parse the asset again.
     */
    public void setParsed(boolean parsed) {
        isParsed = parsed;
    }


    /**
     * 查看配置文件中 app_http_dns 参数
     */
    public String getMainDnsAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) init(context);
        return mEntity.getApp_http_dns();
    }


    /**
     * 查看配置文件中 app_http_dns_ip 参数
     */
    public String getMainDnsAddrIp(Context context, String language) throws DanaConfigVerifyError {
        if (!isParsed()) init(context);
        // Only the exact code "zh" selects the zh_Hans_CN address. Any other value, including
        // "zh-CN" or null, returns app_http_dns_ip.
        return "zh".equals(language) ? mEntity.getApp_http_dns_ip_zh_Hans_CN() : mEntity.getApp_http_dns_ip();
    }


    /**
     * 查看配置文件中 app_api 参数
     */
    public String getAppApiAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) init(context);
        return mEntity.getApp_api();
    }


    /**
     * 查看配置文件中 app_policy 参数
     */

    public String getAppPolicyAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) init(context);
        return mEntity.getApp_policy();
    }


    /**
     * 查看配置文件中 app_blob 参数
     */
    public String getAppBlobAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) init(context);
        return mEntity.getApp_blob();
    }


    /**
     * 查看配置文件中 app_face_api 参数
     */
    public String getFaceRecAddr(Context context) throws DanaConfigVerifyError {

        if (!isParsed()) init(context);

        return mEntity.getApp_face_api();
    }

    /* 包 客户端id */
    public String getClientId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }

    /* 包内核代码 */
    public String getCoreCode(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getCmp_code();
    }


    public String getCliendId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        // Reads the same client_id field that getClientId returns.
        return mEntity.getClient_id();
    }
}
