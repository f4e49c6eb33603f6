/*
 * Forwards the flag to the callback unchanged, on the caller's dispatcher.
 */
package com.jaldelor.id.data.preferance

suspend fun notifyEnableCardMode(onResult: (Boolean) -> Unit, isEnabled: Boolean) {
    onResult(isEnabled)
}
