/*
 * Describes one push channel as an immutable value built through the nested Builder: the caller
 * sets the platform and, where the channel needs them, an app id and key, and build copies these
 * into final fields.
 */
package com.velravik.push;

/**
 * One push channel to register: the platform and, for XiaoMi, the app id and key.
 */
public class Push {
    private final PushPlatform platform;
    private final String appId;
    private final String key;

    /**
     * The values are copied at build time, so changing the builder afterwards does not alter a
     * Push already built.
     */
    private Push(Builder builder) {
        platform = builder.platform;
        appId = builder.appId;
        key = builder.key;
    }

    public PushPlatform getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }

    public static class Builder {
        private PushPlatform platform;
        private String appId;
        private String key;

        public Builder platform(PushPlatform platform) {
            this.platform = platform;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        /**
         * Nothing is checked here; any value never set stays null.
         */
        public Push build() {
            return new Push(this);
        }
    }
}
