/*
 * Serves as the single entry point for BLE verification sessions. The first getInstance call
 * creates the manager, keeps that Context and fetches CredentialService; later calls return the
 * same object. startVerification checks Bluetooth permissions, gives each session a strictly
 * increasing key and passes it with its timeout to CredentialService. stopVerification and
 * setDeviceListMode forward to the same service, and a static lock makes these three calls reach
 * it one at a time.
 */
package com.melteza.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.quatetor.connect.sdk.ScanDeviceListener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * BLE Verification manager delegate
 * <p>
 * Methods to manage individual BLE verification sessions form SDK side
 */
class BleVerificationManager {
    private static volatile BleVerificationManager instance = null;
    private static final Lock lock = new ReentrantLock();
    /**
     * Holds the last session key handed out. startVerification only ever raises it, so keys are
     * always at least 1.
     */
    private long lastKey = 0;
    private static CredentialService credentialService = null;

    private final Context context;


    private BleVerificationManager(Context context) {
        if (context == null) {
            LogHelper.e("context is null");
            throw new IllegalArgumentException("context is null");
        }

        this.context = context;
    }

    public static BleVerificationManager getInstance(Context context) {
        // Every call takes the class monitor, so two threads cannot both build an instance; later
        // context arguments are ignored.
        synchronized (BleVerificationManager.class) {
            if (instance == null) {
                instance = new BleVerificationManager(context);
                credentialService = CredentialService.getInstance(context);
            }
        }

        return instance;
    }

    /**
     * Bluetooth must also be switched on; otherwise this returns false and startVerification
     * reports ERROR_PERMISSION_DISABLED.
     */
    private Boolean hasBlePermissions() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
//          ── Android 11 and earlier ──────────────────────────────────────────────
                ? ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && BluetoothHelper.isBluetoothEnabled(context)
//          ── Android 12 and later ────────────────────────────────────────────────
                : ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && BluetoothHelper.isBluetoothEnabled(context);
    }

    public long startVerification(boolean bleDeviceRequested,
                                  byte[] serialNumberBytes,
                                  String cardType,
                                  int wiegandBits,
                                  String encryptionKey,
                                  BLEVerificationMode mode,
                                  int timeoutMilliSeconds,
                                  com.quatetor.connect.sdk.BleDevice newDevice,
                                  BLEVerificationCallback cb) {
        // Fails before any key is made: the callback gets ERROR_PERMISSION_DISABLED and the caller
        // gets -1, which no real key can equal.
        if (!hasBlePermissions()) {
            LogHelper.e("no permission");
            cb.onBLEVerification(mode, ErrorCode.ERROR_PERMISSION_DISABLED, null);
            return -1;
        }

        lock.lock();
        // For example, two calls in the same millisecond at time 5000 get keys 5000 and 5001. If
        // the clock moves back, lastKey + 1 still wins, so stopVerification can target exactly one
        // session.
        long key = lastKey = Math.max(System.currentTimeMillis(), lastKey + 1); // one key per session
        LogHelper.d("startVerification mode: " + mode + ", key: " + key);
        BleVerificationSession session;
        // When no device is requested, the session gets null even if newDevice is set.
        if (bleDeviceRequested)
            session = new BleVerificationSession(key, true, serialNumberBytes, cardType, wiegandBits, encryptionKey, mode, newDevice, cb);
        else
            session = new BleVerificationSession(key, false, serialNumberBytes, cardType, wiegandBits, encryptionKey, mode, null, cb);

        credentialService.startService(session, timeoutMilliSeconds);
        lock.unlock();

        return key;
    }

    public void stopVerification(long key) {
        lock.lock();
        credentialService.stopService(key);
        lock.unlock();
    }

    public void setDeviceListMode(boolean enable, ScanDeviceListener scanDeviceListener) {
        lock.lock();
        credentialService.setDeviceListMode(enable, scanDeviceListener);
        lock.unlock();
    }
}
