package com.ss.android.common.applog;

/**
 * Stand-in for the ByteDance analytics SDK (TeaAgent): its configuration.
 */
public class TeaConfig {
    String appName;
    String channel;
    int aid;
}
