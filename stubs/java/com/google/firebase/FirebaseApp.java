/*
 * Stand-in for Firebase's com.google.firebase.FirebaseApp (push, with no Google service behind
 * it): only the members the app calls. initializeApp makes the default app once per process,
 * holding the application context that FirebaseMessaging keeps its token in.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Always makes the app here, while Firebase returns null when its default options are
        // missing from resources.
        if (defaultApp == null) defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
