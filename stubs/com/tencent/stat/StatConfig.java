package com.tencent.stat;

/**
 * Stand-in for Tencent MTA analytics: its settings. The stand-in has no debug output to switch.
 */
public class StatConfig {
    public static void setDebugEnable(boolean debugEnable) {
    }
}
