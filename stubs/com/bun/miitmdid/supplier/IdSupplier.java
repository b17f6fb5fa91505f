package com.bun.miitmdid.supplier;

/**
 * Stand-in for the MSA device-identifier SDK (mdid): what holds the device's identifiers.
 */
public interface IdSupplier {
    String getOAID();
}
