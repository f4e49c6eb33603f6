package com.melteza.sdk;

public interface NotificationHistoryCallback {
    void onNotificationHistory(int errorCode, String errorMessage, boolean isNotificationServicePending);
}
