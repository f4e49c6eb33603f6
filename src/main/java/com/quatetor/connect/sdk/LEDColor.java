/*
 * Eight colours for the device's LED, in a fixed order.
 */
package com.quatetor.connect.sdk;

/**
 * LED colours; the value sent to the device is the constant's position, OFF being 0.
 */
public enum LEDColor {
    /**
     * Positions run from OFF at 0 to WHITE at 7, so adding or moving a constant shifts the value
     * of every constant after it.
     */
    OFF, RED, GREEN, BLUE, YELLOW, CYAN, PURPLE, WHITE
}
