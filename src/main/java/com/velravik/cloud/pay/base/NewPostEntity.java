/*
 * Carries payment parameters as string and object, plus activity fields.
 */
package com.velravik.cloud.pay.base;

public class NewPostEntity {
    public String params;
    public BasePayWebPagePostEntity params_obj;

    public int activity_id;

    public String view_str;

    public boolean activity;
}
