/*
 * Read-only holder for the conf settings: each getter returns its field as stored, or null when
 * the field was never filled. It covers the DNS hosts and addresses, the API, policy, blob and
 * face API hosts, and the client id and cmp code.
 */
package com.velravik.sdk.config;

/**
 * Content of conf/client_id_type.conf. The addresses are host or host:port.
 */
public class DanaConfigEntity {
    private String app_http_dns;
    private String app_http_dns_ip;
    private String app_http_dns_ip_zh_Hans_CN;
    private String app_api;
    private String app_policy;
    private String app_blob;
    private String app_face_api;
    private String client_id;
    private String cmp_code;

    public String getApp_http_dns() {
        return app_http_dns;
    }

    public String getApp_http_dns_ip() {
        return app_http_dns_ip;
    }

    public String getApp_http_dns_ip_zh_Hans_CN() {
        return app_http_dns_ip_zh_Hans_CN;
    }

    public String getApp_api() {
        return app_api;
    }

    public String getApp_policy() {
        return app_policy;
    }

    public String getApp_blob() {
        return app_blob;
    }

    public String getApp_face_api() {
        return app_face_api;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getCmp_code() {
        return cmp_code;
    }
}
