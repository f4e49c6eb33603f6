/*
 * Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging (push, with no Google
 * service behind it): only the members the app calls. getToken gives this install's token, made
 * once and kept in the app's preferences; the Task comes from the real play-services-tasks.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Context context;
    /**
     * Starts false here, while in Firebase auto-init is on by default unless the manifest turns it
     * off.
     */
    private boolean autoInitEnabled;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // A random UUID, not a registration token issued by Firebase's servers.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
