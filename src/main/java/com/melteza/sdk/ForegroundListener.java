/*
 * Declares two no-argument callbacks: one for foreground, one for background.
 */
package com.melteza.sdk;

interface ForegroundListener {
    void onBecameForeground();
    void onBecameBackground();
}
