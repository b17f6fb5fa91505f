package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-identifier SDK (mdid). It answers as the SDK does on a phone that lacks
 * its maker's identifier service: "device not supported", and no callback.
 */
public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
