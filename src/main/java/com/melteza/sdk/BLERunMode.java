/*
 * Lists the two BLE run modes: foreground and background.
 */
package com.melteza.sdk;

public enum BLERunMode {
    FOREGROUND_MODE,
    BACKGROUND_MODE
}
