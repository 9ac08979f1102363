/*
 * Reads the language of the app's current resource configuration and reduces it to tags.
 * getCurrentSystemLanguage narrows it to a fixed supported set, cloudLanguage narrows that result
 * to three codes, and getLanguage returns the full locale as a hyphenated tag.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtil {

    public static String getCurrentSystemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Unsupported languages fall back to en; Chinese splits on country, so zh with CN gives
        // zh-Hans while zh with TW or HK gives zh-Hant.
        return  language.equalsIgnoreCase("ja") ? "ja" :
                language.equalsIgnoreCase("en")? "en" :
                        language.equalsIgnoreCase("ko") ? "ko" :
                        language.equalsIgnoreCase("fr") ? "fr" :
                        language.equalsIgnoreCase("es") ? "es" :
                        language.equalsIgnoreCase("it") ? "it" :
                        language.equalsIgnoreCase("ru") ? "ru" :
                        language.equalsIgnoreCase("pl") ? "pl" :
                        language.equalsIgnoreCase("de") ? "de" :
                        language.equalsIgnoreCase("cs") ? "cs" :
                        language.equalsIgnoreCase("zh") ? country.equalsIgnoreCase("CN") ? "zh-Hans" : "zh-Hant" : "en";
    }


    /**
     * 获取系统当前使用语言
     * @param context
     * @return
     */
    public static String getLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        String lang = configuration.locale.toString().replace('_', '-');
        // A locale string with a script looks like zh_CN_#Hans, which becomes zh-CN-#Hans after
        // the replace; cutting one character before the # also drops the separator and gives
        // zh-CN.
        if (lang.contains("#"))
            lang = lang.substring(0, lang.indexOf("#")-1);
        return lang;
    }

    /**
     * 判断当前系统语言是否是中文
     *
     * @param context
     * @return
     */
    public static boolean isChineseSystem(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.equalsIgnoreCase("zh");
    }

    /**
     * 根据系统语言来返回，简体中文 —— CN，繁体中文 —— ZH-HANT，其它 —— EN
     *
     * @param context
     * @return
     */
    public static String cloudLanguage(Context context) {
        String lanuage = getCurrentSystemLanguage(context);
        LogUtil.d("Language", "currentLanguage==" + lanuage);
        // Only the two Chinese variants get their own codes; every other language, ja or de
        // included, maps to EN.
        return "zh-Hans".equalsIgnoreCase(lanuage) ? "CN" :
                ("en".equalsIgnoreCase(lanuage) ? "EN" : (lanuage.equalsIgnoreCase("zh-Hant") ? "ZH-HANT" : "EN"));
    }

}
