/*
 * Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (push, with no
 * Google service behind it). As on a device, a message arrives as an intent started on the
 * service: handleIntent runs on a worker thread and hands a RECEIVE intent to onMessageReceived
 * and a NEW_TOKEN intent to onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            handleIntent(intent);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // Any action other than NEW_TOKEN is taken as a message here, whereas Firebase dispatches
        // by action and ignores unknown ones.
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) onNewToken(extras.getString("token"));
        else onMessageReceived(new RemoteMessage(extras));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
