/*
 * Forwards the flag to the callback unchanged, on the caller's dispatcher.
 */
package com.jaldelor.id.data.preferance

suspend fun notifyEnableAutoDetection(onResult: (Boolean) -> Unit, isEnabled: Boolean) {
    onResult(isEnabled)
}
