/*
 * Pairs each language of region names with its two-letter ISO 639-1 code, read through getCode.
 */
package com.velravik.sdk.platform.constant.countrycode;

/**
 * Language of the region names.
 */
public enum Language {
    CHINESE("zh"),
    ENGLISH("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
