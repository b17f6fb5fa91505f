package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT (ByteDance) ad SDK: its configuration.
 */
public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
