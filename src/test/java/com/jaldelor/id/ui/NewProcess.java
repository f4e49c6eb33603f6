/*
 * Resets process-wide state between Robolectric tests by reflection, and hands tests a running
 * AcmsServer. onSetupApplicationState runs first for every test: it stops the previous test's
 * server, clears the preferences store's delegate, then calls restart(). restart() nulls the SDK
 * and library singletons, empties two static collections and resets night mode; a test may also
 * call it on its own to simulate a relaunch that keeps its data. serverOnThisMachine() is meant
 * for a test's setup, after the application exists.
 */
package com.jaldelor.id.ui;

import androidx.room.RoomDatabase;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.Collection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import standin.AcmsServer;

/**
 * Tests share one Robolectric sandbox, so the statics the app and its libraries keep per process outlive a test's
 * application. Robolectric calls this before each test's application is created (registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin): each test starts as a new install.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

    /**
     * Shared by all tests in the sandbox; null means no server is running for the current test.
     */
    private static AcmsServer acms;

    @Override
    public void onSetupApplicationState() {
        // The server is stopped here rather than at the end of a test, so a test can use it right
        // up to its last line.
        if (acms != null) acms.stop();
        acms = null;
        // the preferences store, bound to the first application's files
        reset("com.jaldelor.id.data.preferance.UserPreferences.mDataStore$delegate", "INSTANCE");
        restart();
    }

    /**
     * A new start of the app's process keeping its data: no SDK instance, open card database, BLE link or push app, no
     * activities known to AppCompat, no recent BLE scans, the default night mode.
     */
    public static void restart() {
        // Each name has the form ClassName.field; reset splits it at the last dot.
        reset("com.melteza.sdk.CredentialVerification.instance", null);
        reset("com.melteza.sdk.AppDatabaseProvider.instance", null);
        // Clearing defaultApp means the next test's initializeApp starts with no default app
        // registered.
        reset("com.google.firebase.FirebaseApp.defaultApp", null);
        // These five classes all keep their singleton in a static field named instance, so one
        // loop clears them.
        for (String singleton : new String[]{"com.melteza.sdk.BleVerificationManager", "com.melteza.sdk.CredentialService",
                "com.quatetor.connect.sdk.BleDeviceManager", "com.quatetor.connect.sdk.BleDeviceScan",
                "app.ble.firmware.BleTransceiver"}) {
            reset(singleton + ".instance", null);
        }
        // the activities known to AppCompat, the times of the recent scans that BleUtils counts
        for (String[] kept : new String[][]{{"androidx.appcompat.app.AppCompatDelegate", "sActivityDelegates"},
                {"com.jaldelor.id.utils.BleUtils", "scanList"}}) {
            try {
                // Each entry gives a class name and a static field that must hold a Collection;
                // clear() empties that collection in place instead of replacing it.
                Field list = Class.forName(kept[0]).getDeclaredField(kept[1]);
                list.setAccessible(true);
                ((Collection<?>) list.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                // A renamed class or field fails the test at once instead of leaving stale state
                // behind.
                throw new AssertionError(e);
            }
        }
        // Night mode is a static setting, so it too would carry over between tests unless it is
        // set back.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
                androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Points the SDK at the ACMS stand-in on this machine (stopped at the next test's start); push is set up as the host does. */
    public static AcmsServer serverOnThisMachine() throws Exception {
        // The server is started lazily and reused if a test calls this more than once.
        if (acms == null) acms = new AcmsServer().start();
        acms.pointApp(RuntimeEnvironment.getApplication());
        // Runs after pointApp and uses the current test's application, so it belongs in a test or
        // its setup.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        return acms;
    }

    /** Sets a static field to null, or, given an inner field, that field of the static's object. */
    private static void reset(String staticField, String inner) {
        try {
            // Splitting at the last dot turns com.melteza.sdk.AppDatabaseProvider.instance into
            // the class com.melteza.sdk.AppDatabaseProvider and the field instance.
            int dot = staticField.lastIndexOf('.');
            Field field = Class.forName(staticField.substring(0, dot)).getDeclaredField(staticField.substring(dot + 1));
            field.setAccessible(true);
            Object value = field.get(null);
            // With an inner name, the static's object is kept and only its inner field is set to
            // null; value must be non-null here.
            if (inner != null) {
                field = value.getClass().getDeclaredField(inner);
                field.setAccessible(true);
                field.set(value, null);
            } else {
                // A Room database held directly in the static is closed before the reference is
                // dropped, so its connection does not last beyond the test.
                if (value instanceof RoomDatabase) ((RoomDatabase) value).close();
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
