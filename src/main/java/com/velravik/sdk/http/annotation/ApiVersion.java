/*
 * Runtime-retained type annotation that gives an api interface its platform api generation, so
 * reflection can read it. The enum's only value is CMS_V5.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Platform api generation of an api interface.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiVersion {
    Version value();

    enum Version {
        CMS_V5
    }
}
