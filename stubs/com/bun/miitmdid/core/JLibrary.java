package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-identifier SDK (mdid). The real library loads its native part here;
 * this one has nothing to load.
 */
public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
