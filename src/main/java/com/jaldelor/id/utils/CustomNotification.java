/*
 * Posts an ongoing, high-priority notification with a custom layout whose taps broadcast to
 * NotificationReceiver, and runs itself as a started service so it can react when the app's task
 * is removed. showNotification posts the notification and then starts the service; onTaskRemoved
 * cancels it through dismissNotification, turns NFC functions off via CredentialVerification and
 * stops the service. Both static methods refresh the shared notificationManager from whatever
 * context they receive.
 */
package com.jaldelor.id.utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.melteza.sdk.CredentialVerification;
import com.jaldelor.id.R;

public class CustomNotification extends Service {
    private static NotificationManager notificationManager;
    /**
     * With a fixed ID, reposting replaces the one notification, and dismissNotification cancels
     * that same notification.
     */
    private static final int NotificationID = 1055;

    private static final String CHANNEL_ID = "channel_id";
    private static final String CHANNEL_NAME = "Remote mode";

    public static void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 13+ without POST_NOTIFICATIONS it only logs and returns: nothing is posted,
        // no permission is requested and the service is not started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // 请求打开通知权限
                Log.e("permission", "Request notification permission");
                return;
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);

        contentView.setImageViewResource(R.id.iv_reader, R.mipmap.ic_launcher);

        //  Pending click event
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and that
        // same intent serves the image tap, the action button and the notification body.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.iv_reader, pendingIntent);

        //  build notification
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setCustomContentView(contentView)
                .addAction(R.drawable.ic_action, "", pendingIntent)
                .setContentIntent(pendingIntent);

        // These two views are used only in the Android 12+ branch below.
        RemoteViews smallContentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout_collpase_view);
        RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout_expand_view);

            /*
                Requires minimum SDK 26+
             */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists keeps its earlier importance and
            // vibration, so edits here do not reach devices that already have it.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(CHANNEL_ID);
        }

            /*
                Requires minimum SDK 31+
             */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Here the decorated style wraps the collapsed and expanded layouts, and
            // smallContentView replaces the earlier contentView.
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(smallContentView)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setCustomBigContentView(bigContentView);
        }


        // Any exception from building, posting or starting the service is printed and dropped; if
        // startService fails after notify, the notification stays with no service to remove it on
        // task removal.
        try {
            Notification notification = mBuilder.build();
            notificationManager.notify(NotificationID, notification);
            Log.e("permission", "NotificationID");
            Intent serviceIntent = new Intent(context, CustomNotification.class);
            context.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void dismissNotification(Context context) {
        Log.d("dismissNotification", "dismissNotification");
        // A null context skips cancelling.
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NotificationID);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // The order is: cancel the notification, switch NFC off, then stop the service.
        dismissNotification(this);
        Log.d("dismissNotification", "onTaskRemoved");
        CredentialVerification.getInstance(this).turnNfcFunOff();
        stopSelf();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
