/*
 * Four named states: loading, enabled, disabled and finished.
 */
package com.jaldelor.id.utils

enum class ButtonStates{
    LOADING,
    ENABLED,
    DISABLED,
    FINISHED
}
