/*
 * Wraps every observer in a check of one shared flag: setValue raises it before publishing, and
 * the first wrapped observer to run clears it and passes the value on. With two observers
 * registered, only whichever one LiveData calls first receives each value, because the other finds
 * the flag already down.
 */
package com.jaldelor.id.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each value on once: after one observer has received it, observers that
 * subscribe later, or come back after a configuration change, do not get it again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            // Only the first delivery after a set clears the flag and reaches the observer.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
