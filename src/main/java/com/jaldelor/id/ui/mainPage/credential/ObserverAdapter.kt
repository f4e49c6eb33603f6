/*
 * Adapts a function to a LiveData Observer, taking its equality from the wrapped function.
 */
package com.jaldelor.id.ui.mainPage.credential

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate; hashCode hashes
     * the same delegate so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is Observer<*> || other !is FunctionAdapter) false
        else getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
