/*
 * Process-wide singleton that observes the app process lifecycle and forwards ON_START and ON_STOP
 * to one ForegroundListener, logging each transition.
 */
package com.melteza.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

class LifecycleChecker implements LifecycleObserver {

    private static LifecycleChecker instance = null;
    private ForegroundListener listener = null;

    public static LifecycleChecker getInstance() {
        // Creation and observer registration happen under the class lock, so concurrent first
        // calls register only one observer.
        synchronized (LifecycleChecker.class) {
            if (instance == null) {
                instance = new LifecycleChecker();
                ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
            }
            return instance;
        }
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        // Reads the field once into a local, so a clearListener call between the null check and
        // the call cannot cause a NullPointerException; setListener replaces any previous
        // listener.
        ForegroundListener l = listener;
        if (l != null) {
            l.onBecameBackground();
        }
        LogHelper.d("App is in background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        ForegroundListener l = listener;
        if (l != null) {
            l.onBecameForeground();
        }
        LogHelper.d("App is in foreground");
    }
}
