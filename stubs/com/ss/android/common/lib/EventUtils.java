/*
 * Events only reach Logcat through TeaAgent.report, which reads the config set by TeaAgent.init.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

/**
 * Stand-in for the ByteDance analytics SDK's events: each is written to Logcat through TeaAgent.
 */
public class EventUtils {
    public static void setRegister(String method, boolean isSuccess) {
        TeaAgent.report("register", "method=" + method + " success=" + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        TeaAgent.report("purchase", "type=" + contentType + " name=" + contentName + " id=" + contentId
                + " number=" + contentNumber + " channel=" + paymentChannel + " currency=" + currency
                + " success=" + isSuccess + " amount=" + currencyAmount);
    }
}
