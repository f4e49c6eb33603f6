/*
 * Delivers a notification-history result: error code, message and the card's default flag.
 */
package com.melteza.sdk;

public interface NotificationHistoryCallback {
    void onNotificationHistory(int errorCode, String message, boolean isDefault);
}
