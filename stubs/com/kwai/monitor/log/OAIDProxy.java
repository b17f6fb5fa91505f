package com.kwai.monitor.log;

/**
 * Stand-in for the Kwai attribution SDK (Turbo): the app's source of the OAID.
 */
public interface OAIDProxy {
    String getOAID();
}
