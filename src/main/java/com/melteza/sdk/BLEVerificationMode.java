/*
 * Lists the two BLE verification modes, card and remote, passed to callbacks.
 */
package com.melteza.sdk;

public enum BLEVerificationMode {
    CARD_MODE,
    REMOTE_MODE
}
