/*
 * Runs the BLE side of credential verification: callers queue sessions through startService, a
 * scan collects nearby devices, and a loop thread connects to the strongest in-range device, sends
 * each session's encrypted card frame, decodes the reply and reports a result code through the
 * session callback. All state is static, so the instance Android creates for the foreground
 * service and the one built by getInstance share the queue, scan flags and device manager;
 * getInstance must therefore run before the service is started. The ReentrantLock guards the
 * session queue, the timeout checks and the connect and disconnect calls, while devLock guards the
 * scan results passed from the scan callback to the loop. Connect and disconnect are made
 * synchronous by waiting on a CountDownLatch that the device listener counts down. When the queue
 * empties, the loop stops and a helper thread ends the scan only after it has run at least 6000
 * ms.
 */
package com.melteza.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.quatetor.connect.sdk.BleDevice;
import com.quatetor.connect.sdk.BleDeviceListener;
import com.quatetor.connect.sdk.BleDeviceManager;
import com.quatetor.connect.sdk.ResponseData;
import com.quatetor.connect.sdk.ScanDeviceListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Background Android service that owns the BLE scan and the credential verification loop.
 */
public class CredentialService extends Service implements ForegroundListener {

    // Android 7 定义的 最小扫描周期
    private static final int ANDROID_N_MIN_SCAN_CYCLE_MILLIS = 6000;

    /**
     * Show notification for Foreground Service
     */
    private static final int ID = 1000;

    /**
     * Set once by getInstance under the class monitor; volatile so other threads read the fully
     * built object.
     */
    private static volatile CredentialService instance = null;

    /**
     * One timeout in milliseconds for all sessions, overwritten by every startService call; it
     * bounds each session's report window in checkTimeout and checkDistance and is the connect
     * timeout for targeted sessions.
     */
    private static int mTimeout;
    /**
     * Set only by the private constructor; every scan, connect, verify and disconnect goes through
     * it.
     */
    private static BleDeviceManager bleDeviceManager = null;
    /**
     * Priority sessions sit at the front, and index 0 decides whether the loop connects to a fixed
     * target. Guarded by lock.
     */
    private static final List<BleVerificationSession> verificationList = new ArrayList<>();   // Verification task queue

    /**
     * Context kept from getInstance; used to start and stop this service and to read AppPrefs.
     */
    private static Context context = null;
    /**
     * Non-null while a loop thread exists; the thread clears it on exit, and stopService and
     * stopVerification clear it after joining.
     */
    private static Thread verificationThread = null;

    /**
     * True once this class has asked Android to start the service, so later non-priority sessions
     * do not start it again; cleared by stopService and onTaskRemoved.
     */
    private static boolean isServiceRunning = false;
    /**
     * While true the loop ignores scan results and reports the foreground-required error about
     * every 500 ms; set only in background when runMode is 0.
     */
    private static boolean bPause = false;
    /**
     * Remembers a background period so that returning to foreground can ask for a rescan.
     */
    private static boolean bBackground = false;
    /**
     * Asks the loop to stop and restart the scan; stopScan clears it, but only when it really
     * stops a scan older than 6000 ms.
     */
    private static boolean bRestartScan = false;

    /**
     * Reentrant, so a method holding it can call another that takes it again, as verify does when
     * it calls stopVerification.
     */
    private static final Lock lock = new ReentrantLock();            // For verificationList and timeout check

    /**
     * Separate monitor so the scan callback can add devices without waiting for the long-held
     * lock.
     */
    private static final Object devLock = new Object();              // For deviceList
    /**
     * Devices seen since the loop last took a snapshot, one entry per address with the latest
     * RSSI.
     */
    private static final List<BleDevice> deviceList = new ArrayList<>();      // The unconnected device list has been discovered
    /**
     * Raised by each found device; cleared when the loop takes its snapshot or when stopScan stops
     * the scan.
     */
    private static boolean isFoundDevice = false;                    // Whether any suitable device has been discovered

    /**
     * Keeps startScan and stopScan from calling the device manager twice in a row.
     */
    private static boolean isScanning = false;                      // Scanning stage
    /**
     * While true a ScanStopRunnable keeps polling; setting it false cancels a pending scan stop.
     */
    private static boolean isLive = false;                           // Keeps the delayed scan-stop thread waiting
    /**
     * Time startScan last began a scan; stopScan refuses to stop until more than 6000 ms have
     * passed since it.
     */
    private static long beginScanTime;

    /**
     * In device-list mode found devices go straight to deviceListener and never reach deviceList,
     * so the loop sees none.
     */
    private static boolean isDeviceListMode = false;
    private static ScanDeviceListener deviceListener = null;

    /**
     * Non-null only while connectDevice waits; the listener counts it down after storing the
     * outcome in connectRet.
     */
    private static CountDownLatch connectLatch;
    private static int connectRet;
    /**
     * Non-null only while disconnectDevice waits; onDisconnected or onFailure count it down.
     */
    private static CountDownLatch disconnectLatch;
    private static int disconnectRet;

    // Distance parameter
    private static final int DEFAULT_BASE_RSSI = 53;           // Default base RSSI
    /**
     * Path-loss exponent in getDistanceFromRssi: each 25 dB (10 × 2.5) of RSSI below the base
     * multiplies the estimated distance by ten.
     */
    private static final double N = 2.5;            // power attenuation

    /**
     * Used by Android to create the service; it sets nothing, so the static fields must already be
     * filled by getInstance.
     */
    public CredentialService() {
    }

    /**
     * Builds the singleton: stores the context and registers the connection listener with the
     * device manager.
     */
    private CredentialService(Context ctx) {
        if (ctx == null) {
            LogHelper.e("context is null");
            throw new IllegalArgumentException("context is null");
        }
        context = ctx;
        bleDeviceManager = BleDeviceManager.getInstance(ctx);
        bleDeviceManager.setBleDeviceListener(bleDeviceListener);
    }

    // 回调失败
    private void callbackFailure(BleDevice device, int errorCode) {
        // Reports a connect or pause failure to each session that has a target device or was last
        // found in range; other sessions hear nothing. Each reported session calls resetStartTime,
        // priority sessions leave the queue, and the walk stops at the first session with a target
        // device.
        lock.lock();
        final Iterator<BleVerificationSession> verificationIterator = verificationList.iterator();
        while (verificationIterator.hasNext()) {
            final BleVerificationSession session = verificationIterator.next();
            if ((session.targetDevice != null || session.inRange)) {
                LogHelper.d(session.mode + ", errorCode: " + errorCode);
                session.resetStartTime();
                // device is null when the loop reports the foreground-required error, so the
                // callback then gets no device.
                session.callback.onBLEVerification(session.mode, errorCode, (null != device ? new com.melteza.sdk.BleDevice(device.name, device.address) : null));
                if (session.priority) {
                    // Removing through the iterator keeps the walk valid; stopVerification then
                    // ends the loop if the queue is now empty.
                    verificationIterator.remove();
                    stopVerification();
                }

                if (session.targetDevice != null)          // 只对确定指定设备的生效
                    break;
            }
        }

        lock.unlock();
    }

    /**
     * 查找RSSI 最大的
     */
    private BleDevice getNearestDevice(List<BleDevice> devList) {
        // Picks the entry with the largest (least negative) RSSI, and ties keep the earlier entry:
        // for RSSI −70, −60, −60 the result is index 1. The list must hold at least one entry
        // because element 0 is read first.
        int idx = 0;
        LogHelper.d("device: " + devList.get(0).name + ", rssi: " + devList.get(0).rssi);
        int rssi = devList.get(0).rssi;
        for (int i = 1; i < devList.size(); ++i) {
            LogHelper.d("device: " + devList.get(i).name + ", rssi: " + devList.get(i).rssi);
            // rssi is negative
            // the bigger the rssi is, the shorter the distance may be
            if (devList.get(i).rssi > rssi) {
                rssi = devList.get(i).rssi;
                idx = i;
            }
        }
        return devList.get(idx);
    }

    /**
     * Creates the single instance on first call under the class monitor; later calls return it and
     * ignore the context they pass.
     */
    public static CredentialService getInstance(Context ctx) {
        synchronized (CredentialService.class) {
            if (instance == null) {
                instance = new CredentialService(ctx);
            }
        }
        return instance;
    }
    /**
     * Required for service class
     */
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Build.VERSION_CODES.O on, a foreground service needs a channel-backed notification;
        // older versions get an empty Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // post notification to show status to user
            createNotificationChannel();
        } else {
            startForeground(ID, new Notification());
        }

        // Register to listen for screen on/off events
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Both receivers are unregistered in onDestroy, so registration here is paired with that
        // teardown.
        registerReceiver(mScreenStateReceiver, filter);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // Listen for foreground/background changes
        LifecycleChecker.getInstance().setListener(this);

        // Cancels any pending delayed scan stop before starting the scan, so a stop scheduled by
        // an earlier empty queue cannot end this one.
        isLive = false;
        startScan();
        // Only one loop thread is created; if one still runs it keeps serving the queue.
        if (verificationThread == null) {
            isRunning = true;
            // The runnable copies mTimeout now, so a later startService with another timeout does
            // not change its connect timeout.
            VerificationRunnable threadRunnable = new VerificationRunnable(mTimeout);
            verificationThread = new Thread(threadRunnable);
            verificationThread.start();
        }
    }

    /**
     * Create a notification channel(only for Android 8.0 or higher version)
     */
    private void createNotificationChannel() {
        // Reuses the channel if it already exists, then posts the notification and calls
        // startForeground with the same ID so one notification is shown.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.melteza.sdk.CredentialService";

            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (null == notificationChannel) {
                notificationChannel = new NotificationChannel(channelId, "CredentialService", NotificationManager.IMPORTANCE_DEFAULT);
            }

            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this, channelId)
                    .setContentTitle(getString(R.string.vcardservice))
                    .setContentText(getString(R.string.vcardservice_running))
                    .setSettingsText(getString(R.string.vcardservice))
                    .setSmallIcon(R.mipmap.logo)
                    .build();

            notificationManager.notify(ID, notification);
            startForeground(ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it; startService must run again to
        // bring it back.
        return START_NOT_STICKY;
    }

    /**
     * Handle broadcast and service killing
     */
    @Override
    public void onDestroy() {
        // Removes the notification; scan and loop are stopped through stopService, not in this
        // method.
        stopForeground(true);       // 隐藏 Notification

        // Stop listening for foreground/background changes
        LifecycleChecker.getInstance().clearListener();
        unregisterReceiver(mScreenStateReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    /*
     * When the user swipes the app away, stop the service
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Clearing the flag lets the next non-priority session start the service again.
        isServiceRunning = false;
        this.stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogHelper.d("onUnbind: " + intent.getPackage());
        return super.onUnbind(intent);
    }

    @Override
    public void onBecameBackground() {
        LogHelper.i("onBecameBackground");
        // runMode 0 pauses verification while in background; other values keep verifying and only
        // record the background state.
        if (AppPrefs.getInt(context, "runMode") == 0)
            bPause = true;
        bBackground = true;
    }

    // 从 background 回到 foreground ， 重新开始scan
    @Override
    public void onBecameForeground() {
        LogHelper.i("onBecameForeground");
        if (AppPrefs.getInt(context, "runMode") == 0)
            bPause = false;
        // Only a real background-to-foreground switch asks the loop to rescan.
        if (bBackground) bRestartScan = true;
        bBackground = false;
    }

    /**
     * Turns the device manager's asynchronous connection events into the results connectDevice and
     * disconnectDevice wait for.
     */
    private final BleDeviceListener bleDeviceListener = new BleDeviceListener() {

        @Override
        public void onFailure(BleDevice device, int errorCode, String info) {
            LogHelper.e("device: " + device.name + " onFailure, errorCode: " + errorCode + ", info: " + info);
            // A failure releases whichever wait is pending, handing over the manager's errorCode
            // as the result.
            if (connectLatch != null) {
                connectRet = errorCode;
                connectLatch.countDown();
            }
            if (disconnectLatch != null) {
                disconnectRet = errorCode;
                disconnectLatch.countDown();
            }
        }

        @Override
        public void onStart(BleDevice device, boolean startConnectSuccess, String info) {
            LogHelper.d("device: " + device.name + ", startConnectSuccess: " + startConnectSuccess + ", info: " + info);

            // A rejected connection start ends the wait at once instead of letting it run until
            // the timeout.
            if (!startConnectSuccess && connectLatch != null) {
                connectRet = ErrorCode.ERROR_CONNECT_FAILED;
                connectLatch.countDown();
            }
        }

        @Override
        public void onConnected(BleDevice device) {
            LogHelper.d("device: " + device.name + " onConnected");

            // Read once into a local because connectDevice sets the field to null as soon as its
            // wait ends.
            final CountDownLatch latch = connectLatch;
            if (latch != null) {
                connectRet = 0;
                latch.countDown();
            } else {
                // Nobody is waiting for this connection any more
                LogHelper.e("onConnected timeout");
                bleDeviceManager.disconnectDevice(device);
            }
        }

        @Override
        public void onUpdate(BleDevice device, int updateCode) {
        }

        @Override
        public void onUpdateFailure(BleDevice device, int updateCode) {
        }

        @Override
        public void onDisconnected(BleDevice device, int disconnectStatus, String info) {
            LogHelper.d("device: " + device.name + " onDisconnected, status: " + disconnectStatus + ", info: " + info);

            // A disconnect counts as success (0) whatever status was reported.
            if (disconnectLatch != null) {
                disconnectRet = 0;
                disconnectLatch.countDown();
            }
        }
    };

    /**
     * 监听是否发现设备
     */
    private final ScanDeviceListener scanDeviceListener = new ScanDeviceListener() {
        // Collects scan hits for the loop, or in device-list mode only forwards them to the
        // caller's listener.
        @Override
        public void onDeviceFound(BleDevice device) {
            if (isDeviceListMode) {
                if (deviceListener != null)
                    deviceListener.onDeviceFound(device);
            } else {
                synchronized (devLock) {
                    LogHelper.v("onDeviceFound: " + device.toString());
                    isFoundDevice = true;
                    boolean bFound = false;
                    // Deduplicates by address, keeping the first object and refreshing its RSSI,
                    // so the list holds one entry per device.
                    for (BleDevice d : deviceList) {
                        if (d.address.equals(device.address)) {
                            bFound = true;
                            d.rssi = device.rssi;
                            break;
                        }
                    }
                    if (!bFound) {                       // device is not scaned yet.
                        deviceList.add(device);
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A scan failure goes to every queued session, in range or not; priority sessions are
            // removed.
            lock.lock();
            final Iterator<BleVerificationSession> verificationIterator = verificationList.iterator();
            while (verificationIterator.hasNext()) {
                final BleVerificationSession session = verificationIterator.next();
                LogHelper.e("scan failed, errorCode: " + errorCode);
                session.callback.onBLEVerification(session.mode, errorCode, null);
                if (session.priority) {
                    verificationIterator.remove();     // 注意 verificationIterator.remove() 的时机
                    stopVerification();
                }
            }
            lock.unlock();
        }
    };

    public void setDeviceListMode(boolean mode, ScanDeviceListener listener) {
        isDeviceListMode = mode;
        deviceListener = listener;
        // Leaving device-list mode with no session queued ends the scan once it is 6 s old.
        isLive = !mode && verificationList.isEmpty();
        // In device-list mode, or while sessions remain queued, the scan is kept running;
        // startScan does nothing if one is already flagged as running.
        if (isLive) new Thread(new ScanStopRunnable()).start();
        else startScan();
    }

    public void startService(BleVerificationSession session, int timeout) {
        // The lock is held for the whole setup, so the loop thread cannot read the queue while it
        // changes.
        lock.lock();
        // The new timeout applies to every queued session, not only this one.
        mTimeout = timeout;

        if (session.priority) {
            // A priority session goes to the head, so its targetDevice, if any, decides the next
            // connection.
            verificationList.add(0, session);   // 如果是优先的， 队列插到 第一个去
        } else {
            verificationList.add(session);
        }

        boolean hasNonPrioritySession = false;
        for (BleVerificationSession s : verificationList) {
            if (!s.priority) {
                hasNonPrioritySession = true;
                break;
            }
        }

        // Three cases follow: all sessions priority and the head has a target, so connect to it on
        // a new thread without scanning; some session is non-priority, so run as an Android
        // service whose onCreate starts scan and loop; otherwise all are priority without a
        // target, so scan and loop run in-process, started only for the first queued session.
        final BleDevice targetDevice = verificationList.get(0).targetDevice;
        if (!hasNonPrioritySession && (targetDevice != null)) {
            new Thread() {
                @Override
                public void run() {
                    // Runs off the caller's thread because connectDevice blocks up to the timeout
                    // while waiting for the connection.
                    verifyCredentials(targetDevice);
                }
            }.start();
        } else if (hasNonPrioritySession) {
            if (!isServiceRunning) {
                Intent serviceIntent = new Intent(context, CredentialService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Build.VERSION_CODES.O on, startForegroundService is used and onCreate
                    // then calls startForeground.
                    context.startForegroundService(serviceIntent);
                    LogHelper.d("CredentialService started");
                } else {
                    context.startService(serviceIntent);
                    LogHelper.d("CredentialService started lower version");
                }
                isServiceRunning = true;
            }
        } else {
            // With more than one session queued, scan and loop are already running from the first.
            if (1 == verificationList.size()) {
                isLive = false;
                startScan();
                if (verificationThread == null) {
                    isRunning = true;
                    VerificationRunnable threadRunnable = new VerificationRunnable(mTimeout);
                    verificationThread = new Thread(threadRunnable);
                    verificationThread.start();
                }
            }
        }
        lock.unlock();
    }

    /**
     * Removes every session with the matching key; an unknown key leaves the queue as it was.
     */
    public void stopService(long key) {
        lock.lock();
        final Iterator<BleVerificationSession> verificationIterator = verificationList.iterator();
        while (verificationIterator.hasNext()) {
            if (verificationIterator.next().key == key) {
                verificationIterator.remove();
                LogHelper.d("stopVerification remove key: " + key + ", size: " + verificationList.size());
            }
        }

        // Empty queue: stop the loop, schedule the scan stop for once 6000 ms have passed since
        // the scan began, wait up to 1 s for the loop thread, then stop the Android service and
        // reset the mode flags.
        if (verificationList.isEmpty()) {
            isRunning = false;
            isLive = true;            // 判断最短扫描时间
            final ScanStopRunnable stopRunnable = new ScanStopRunnable();
            new Thread(stopRunnable).start();
            // Released before the join so a loop thread blocked on the lock can take it, see the
            // empty queue and leave; holding it would make the join wait the full second.
            lock.unlock();
            try {
                if (verificationThread != null) {
                    verificationThread.join(1000);
                    verificationThread = null;
                }

                Intent serviceIntent = new Intent(context, CredentialService.class);
                // Also called for in-process (priority-only) runs; stopping a service that is not
                // running has no effect.
                context.stopService(serviceIntent);

                bPause = false;
                isServiceRunning = false;
                bBackground = false;
                bRestartScan = false;
            } catch (InterruptedException e) {
                LogHelper.e("timeoutThread.join: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            lock.unlock();
        }
    }

    /**
     * Sends each targeted or in-range session's card frame to the connected device and reports the
     * decoded result code. Sessions with equal credential bytes reuse the first result, so the
     * device is asked once per credential per call.
     */
    private void verify(BleDevice device) {
        lock.lock();
        List<VerificationResult> resultList = new ArrayList<>();
        final Iterator<BleVerificationSession> verificationIterator = verificationList.iterator();
        while (verificationIterator.hasNext()) {
            final BleVerificationSession session = verificationIterator.next();
            if (session.targetDevice != null || session.inRange) {
                VerificationResult verificationResult = getExistVerificationResult(resultList, session.credential);
                if (verificationResult == null) {
                    verificationResult = new VerificationResult();
                    verificationResult.credential = session.credential;
                    // null when frame building fails; that session is then reported ERROR_OTHER
                    // without any exchange.
                    byte[] cardInfo = getCardInfo(session.mode, session.credential, session.cardType, session.wiegandBits, session.encryptionKey);

                    byte ret = ErrorCode.ERROR_OTHER;
                    if (cardInfo != null) {
                        // Blocks on the device manager; a non-zero error code skips decoding and
                        // reports 4.
                        ResponseData responseData = bleDeviceManager.verify(device, cardInfo);
                        int errorCode = responseData.getErrorCode();
                        if (errorCode == 0) {
                            try {
                                byte[] resultBytes = responseData.getData();
                                // Decrypted with the session's key taken as UTF-8 bytes; any
                                // exception while decoding leaves ret at ERROR_OTHER.
                                byte[] decrypted = AesCipher.decrypt(resultBytes, session.encryptionKey.getBytes(StandardCharsets.UTF_8));
                                // Reply layout: bytes 0–1 hold a length that must read as 3, byte
                                // 2 the status, bytes 3–4 a checksum.
                                byte[] lenBytes = new byte[]{decrypted[0], decrypted[1]};
                                int dataLen = ByteUtils.toInt(lenBytes);
                                LogHelper.d("decryptResponse: " + ByteUtils.toHexString(decrypted));
                                if (dataLen == 3) {
                                    byte[] checkBytes = new byte[dataLen];
                                    System.arraycopy(decrypted, 0, checkBytes, 0, dataLen);
                                    // The checksum covers the two length bytes and the status byte
                                    // together, since checkBytes is decrypted[0..2].
                                    byte[] crcBytes = Checksum.calculate(checkBytes);
                                    if ((decrypted[3] == crcBytes[0]) && (decrypted[4] == crcBytes[1])) {
                                        // The device's status byte is passed through unchanged as
                                        // the reported code.
                                        ret = decrypted[2];
                                        if (ret == 0) ret = 0;
                                    } else {                    // crc err
                                        LogHelper.e("Invalid CRC");
                                        // 107 marks a checksum mismatch and 3 a wrong length, so
                                        // the caller can tell them apart.
                                        ret = 107;
                                    }
                                } else {                        // data length err
                                    LogHelper.e("Invalid data length");
                                    ret = 3;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogHelper.e("Invalid data length");
                            ret = 4;
                        }
                        LogHelper.d("verify: " + ret);
                        // Kept in resultList so a later session with the same credential gets this
                        // code.
                        verificationResult.resultCode = ret;
                        session.callback.onBLEVerification(session.mode, ret, new com.melteza.sdk.BleDevice(device.name, device.address));     // 验证结果

                    } else {
                        // ret is still ERROR_OTHER here, matching the stored resultCode.
                        verificationResult.resultCode = ErrorCode.ERROR_OTHER;
                        session.callback.onBLEVerification(session.mode, ret, new com.melteza.sdk.BleDevice(device.name, device.address));     // 验证结果
                    }
                    resultList.add(verificationResult);
                } else {
                    // 如果是same card number , 直接返回原先的结果
                    LogHelper.d("verify same card number");
                    session.callback.onBLEVerification(session.mode, verificationResult.resultCode, new com.melteza.sdk.BleDevice(device.name, device.address));     // 验证结果
                }

                // verification done here
                session.resetStartTime();
                // As in the other reporters, a priority session is served once and then leaves the
                // queue.
                if (session.priority) {
                    verificationIterator.remove();
                    stopVerification();
                }

                // 只对确定的device 有效
                if (session.targetDevice != null)              // 只要匹配了device
                    break;
            }
        }

        resultList.clear();

        lock.unlock();
    }

    private byte[] getCardInfo(BLEVerificationMode verificationMode, byte[] credential, String cardType, int wiegandBits, String encryptionKey) {
        // Only the exact, case-sensitive cardType "Wiegand" selects the Wiegand frame. wiegandBits is
        // cut to its low 8 bits. Any exception yields null, which verify reports as 109.
        byte[] cmd = ByteUtils.toBytes(1L, 1);
        byte modeByte = getVerificationMode(verificationMode);
        try {
            if (cardType != null && cardType.equals("Wiegand"))
                return WiegandFrameBuilder.buildWiegandFrame(credential, (byte) wiegandBits, modeByte, encryptionKey.getBytes(StandardCharsets.UTF_8), cmd);
            else
                return WiegandFrameBuilder.buildFrame(credential, modeByte, encryptionKey.getBytes(StandardCharsets.UTF_8), cmd);
        } catch (Exception e) {
            LogHelper.e("getCardInfo gets exception: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives the mode byte placed in the frame: REMOTE_MODE 4, CARD_MODE and every other mode 1.
     */
    private byte getVerificationMode(BLEVerificationMode mode) {
        switch (mode) {
            case CARD_MODE:
                return 1;
            case REMOTE_MODE:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Estimates distance with a log-distance model: 100 × 10^((|rssi| − base) / 25). The base is
     * swipeModeDistance shifted right by 8, or 53 when that is 0. Example: rssi −65 with base 53
     * gives power 0.48 and 10^0.48 × 100 ≈ 301.99, truncated to 301; rssi −53 gives exactly 100.
     */
    private int getDistanceFromRssi(BleDevice device) {
        // RSSI 转换 Distance
        int baseRssi = (device.swipeModeDistance >> 8);
        if (baseRssi == 0) {
            baseRssi = DEFAULT_BASE_RSSI;
        }
        LogHelper.d("baseRssi: " + baseRssi);

        double power = (Math.abs(device.rssi) - baseRssi) / (10.0 * N);
        return (int) (Math.pow(10, power) * 100);
    }

    private void startScan() {
        // Does nothing if a scan is already flagged; otherwise starts it and records the start
        // time for the 6000 ms minimum.
        if (!isScanning) {
            LogHelper.d("startScan, tid: " + Thread.currentThread().getId());
            bleDeviceManager.startScan(scanDeviceListener);
            isScanning = true;
            beginScanTime = System.currentTimeMillis();
        }
    }

    private void stopScan() {
        lock.lock();
        // Does nothing until the scan has run more than 6000 ms (a call 4000 ms in is ignored); a
        // real stop also drops collected devices and any pending rescan request.
        if (isScanning && (System.currentTimeMillis() - beginScanTime > ANDROID_N_MIN_SCAN_CYCLE_MILLIS)) {
            LogHelper.d("stopScan");
            bleDeviceManager.stopScan();
            isScanning = false;
            isFoundDevice = false;
            deviceList.clear();
            bRestartScan = false;
        }
        lock.unlock();
    }

    /**
     * Polls every 100 ms and calls stopScan once 6000 ms have passed since beginScanTime, then
     * exits; clearing isLive first cancels it. Example: a queue that empties 2000 ms into a scan
     * sees the scan stop about 4000 ms later.
     */
    class ScanStopRunnable implements Runnable {
        @Override
        public void run() {
            while (isLive) {
                if ((System.currentTimeMillis() - beginScanTime) < ANDROID_N_MIN_SCAN_CYCLE_MILLIS) {
                    try {
                        Thread.sleep(100);        //休眠100毫秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    stopScan();
                    break;
                }
            }
            // Cleared so other code sees no stop pending any more.
            isLive = false;
        }
    }

    // 停止扫描
    private void stopVerification() {
        // Runs after a priority session is removed; on an empty queue it does what stopService
        // does except stopping the Android service and resetting the mode flags.
        lock.lock();
        if (verificationList.isEmpty()) {
            isRunning = false;
            isLive = true;            // 判断最短扫描时间
            final ScanStopRunnable stopRunnable = new ScanStopRunnable();
            new Thread(stopRunnable).start();
            lock.unlock();
            try {
                if (verificationThread != null) {
                    verificationThread.join(1000);
                    verificationThread = null;
                }
            } catch (InterruptedException e) {
                LogHelper.e("timeoutThread.join: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            lock.unlock();
        }
    }

    /**
     * Synchronous disconnect: waits up to 1000 ms for onDisconnected (0) or onFailure (its code);
     * with no callback in time it returns 202.
     */
    public int disconnectDevice(BleDevice device) {
        lock.lock();
        disconnectLatch = new CountDownLatch(1);
        disconnectRet = 202;
        bleDeviceManager.disconnectDevice(device);
        try {
            // The await result is ignored; a timeout just leaves the preset value.
            disconnectLatch.await(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            disconnectRet = ErrorCode.ERROR_EXCEPTION;
            e.printStackTrace();
        }
        // Cleared under the lock so later callbacks find no latch and count nothing down.
        disconnectLatch = null;
        lock.unlock();

        return disconnectRet;
    }

    // 连接指定的 device 并验证
    private void verifyCredentials(BleDevice device) {
        // Targeted path: connect to the known device, verify on success and then disconnect; a
        // failed connect goes to callbackFailure with the device.
        LogHelper.d("verifyCredentials: " + device.address);
        long begin = System.currentTimeMillis();
        int errorCode = connectDevice(device, mTimeout);
        LogHelper.d("connectDevice time: " + (System.currentTimeMillis() - begin) + ", errorCode: " + errorCode);
        if (errorCode != 0) {
            LogHelper.e("connectDevice failed, errorCode: " + errorCode);
            callbackFailure(device, errorCode);
        } else {
            verify(device);
            int ret = disconnectDevice(device);
            LogHelper.d("disconnectDevice: " + ret);
        }
    }

    /**
     * Synchronous connect: presets ERROR_TIMEOUT, asks the manager to connect, then waits up to
     * timeout ms for onConnected (0), a failed onStart (ERROR_CONNECT_FAILED) or onFailure (its
     * code).
     */
    private int connectDevice(BleDevice device, int timeout) {
        lock.lock();
        connectLatch = new CountDownLatch(1);
        connectRet = ErrorCode.ERROR_TIMEOUT;
        bleDeviceManager.connectDevice(device, timeout);
        try {
            connectLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            connectRet = ErrorCode.ERROR_EXCEPTION;
            LogHelper.e("connectDevice exception: " + e.getMessage());
            e.printStackTrace();
        }
        // After this, a late onConnected finds no latch and disconnects the device itself.
        connectLatch = null;
        lock.unlock();
        return connectRet;
    }

    // 验证结果
    class VerificationResult {
        /**
         * Compared with Arrays.equals, so equal contents match even when the arrays are different
         * objects.
         */
        public byte[] credential;
        public int resultCode;
    }

    /**
     * Linear search by content; returns null when nothing matches, including for an empty list.
     */
    private VerificationResult getExistVerificationResult(List<VerificationResult> list, byte[] credential) {
        for (final VerificationResult result : list) {
            if (Arrays.equals(credential, result.credential))
                return result;
        }
        return null;
    }

    /**
     * Loop flag, set before each loop thread starts and cleared when the queue empties, which ends
     * the loop at its next check.
     */
    private static boolean isRunning = false;          // 运行标志

    // Thread
    private class VerificationRunnable implements Runnable {
        /**
         * Copied from mTimeout when the thread was built; used as the connect timeout for scanned
         * devices.
         */
        int timeout;                                       // 延时 milliseconds in Runnable
        /**
         * Time and address of the last successful connect, used to hold off reconnecting to the
         * same address within 1000 ms.
         */
        private long lastConnectTime = 0;
        private String lastAddress = "";

        public VerificationRunnable(int timeout) {
            this.timeout = timeout;
        }

        @Override
        public void run() {
            LogHelper.d("tid: " + Thread.currentThread().getId());
            while (isRunning) {
                // Each pass takes the lock: a head session with a target is served directly;
                // otherwise rescan and pause are handled, then outside the lock timeouts are
                // checked, found devices are copied, the strongest is connected if some session is
                // in range, and the loop sleeps 100 ms when nothing was attempted.
                lock.lock();
                if (!verificationList.isEmpty()) {
                    if (verificationList.get(0).targetDevice != null) {
                        // Runs while holding the lock; the lock is reentrant, so the calls inside
                        // still take it. This repeats each pass for as long as a targeted session
                        // is at the head.
                        verifyCredentials(verificationList.get(0).targetDevice);
                        lock.unlock();
                        continue;
                    }

                    if (bRestartScan) {
                        LogHelper.d("Force to reScan");
                        // stopScan ignores the request while the scan is under 6000 ms old,
                        // leaving bRestartScan set; the 500 ms sleep then spaces out the retries.
                        stopScan();
                        startScan();                // 重新启动发现
                        if (bRestartScan) {
                            try {
                                Thread.sleep(500);        //休眠500毫秒
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Background pause: release the lock, wait 500 ms, report the
                    // foreground-required error to targeted or in-range sessions and skip the scan
                    // results.
                    if (bPause) {
                        lock.unlock();
                        try {
                            Thread.sleep(500);        //休眠500毫秒
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        callbackFailure(null, ErrorCode.ERROR_NEED_OPEN_FOREGROUND_MODE);      // App in back ground
                        continue;
                    }
                    lock.unlock();

                    // check timeout
                    checkTimeout();
                    boolean deviceFound = false;
                    List<BleDevice> devList = null;
                    // Copies and clears the shared list, so each pass sees only devices reported
                    // since the previous pass.
                    synchronized (devLock) {                    // 本次找过的所有devices
                        deviceFound = isFoundDevice;
                        if (deviceFound) {
                            devList = new ArrayList<>(deviceList);
                            LogHelper.d("Found device: " + deviceList.size());
                            isFoundDevice = false;
                            deviceList.clear();
                        }
                    }

                    if (!deviceFound) {                     // 没有找到适合连接的Client
                        LogHelper.d("no device found");
                    } else {
                        // 根据scan 结果，选择尝试连接
                        if (!devList.isEmpty()) {                    // 找到符合条件的client
                            // 先拿rssi 最大的尝试连接
                            BleDevice device = getNearestDevice(devList);
                            // checkDistance also sets each session's inRange flag, which verify
                            // and callbackFailure use to choose sessions.
                            if (checkDistance(device)) {
                                // In case the device is different or last connect time exceeds 1s
                                if (!device.address.equals(lastAddress) || (System.currentTimeMillis() - lastConnectTime) >= 1000) {
                                    // Example: after a connect to address A at time t, A is
                                    // skipped until t+1000 ms, while a different address is tried
                                    // at once.
                                    long begin = System.currentTimeMillis();
                                    int errorCode = connectDevice(device, timeout);
                                    LogHelper.d("connectDevice time: " + (System.currentTimeMillis() - begin) + ", errorCode: " + errorCode);
                                    if (errorCode != 0) {
                                        LogHelper.e("connectDevice failed, errorCode: " + errorCode);
                                        callbackFailure(device, errorCode);
                                        // Short pause before the next pass retries after a failed
                                        // connect.
                                        try {
                                            Thread.sleep(50);        //休眠50毫秒
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        continue;
                                    }

                                    // Recorded only after a successful connect, so a device that
                                    // failed can be retried on the next pass.
                                    lastConnectTime = System.currentTimeMillis();
                                    lastAddress = device.address;
                                    verify(device);
                                    // Disconnect is attempted whatever the verification result
                                    // was.
                                    int ret = disconnectDevice(device);
                                    LogHelper.d("disconnectDevice: " + ret);        // 死活要断开连接
                                    continue;
                                }
                            }
                        } else {
                            LogHelper.d("devList is empty");
                            continue;
                        }
                    }

                    // 休眠100毫秒
                    try {
                        // Paces the loop when this pass made no connection.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogHelper.d("verificationList is empty, VerificationThread finished");
                    lock.unlock();
                    break;
                }
            }
            // Clears the shared handle so the next session start creates a new loop thread.
            verificationThread = null;
            LogHelper.d("VerificationThread exit");
        }
    }

    private boolean checkDistance(BleDevice device) {
        // 距离判断
        int distance = getDistanceFromRssi(device);
        // Sets each session's inRange flag and returns whether any session has the device in
        // range. CARD_MODE compares with the low byte of swipeModeDistance, REMOTE_MODE with
        // remoteModeDistance, other modes with the whole swipeModeDistance. Example:
        // swipeModeDistance 0x35C8 gives base 53 and card limit 200, so distance 301 is out of
        // range and 100 is in range.
        LogHelper.d("rssi: " + device.rssi + ", distance: " + distance);
        boolean swipeInRange;

        lock.lock();
        swipeInRange = false;
        final Iterator<BleVerificationSession> verificationIterator = verificationList.iterator();
        while (verificationIterator.hasNext()) {
            final BleVerificationSession session = verificationIterator.next();
            int targetDistance = device.swipeModeDistance;
            switch (session.mode) {
                case CARD_MODE:
                    targetDistance = device.swipeModeDistance & 0x0ff;         // 忽略高字节
                    break;
                case REMOTE_MODE:
                    targetDistance = device.remoteModeDistance;
                    break;
            }
            if (distance > targetDistance){
                session.inRange = false;
            }
            else {
                session.inRange = true;
                swipeInRange = true;
            }

            // An out-of-range session is reported ERROR_NOT_IN_RANGE only after mTimeout ms have
            // passed since its startTime; it then calls resetStartTime, and a priority session is
            // removed.
            if(!session.inRange){
                LogHelper.d(session.mode + " not in range");
                if (System.currentTimeMillis() > (session.startTime + mTimeout)) {
                    session.callback.onBLEVerification(session.mode, ErrorCode.ERROR_NOT_IN_RANGE, new com.melteza.sdk.BleDevice(device.name, device.address));     // 验证结果
                    session.resetStartTime();
                    if (session.priority) {
                        verificationIterator.remove();
                        stopVerification();
                    }
                }
            }
        }
        lock.unlock();
        return swipeInRange;
    }

    /**
     * Each expired session gets 103 with no device and a fresh window. Priority sessions are
     * removed here; an emptied queue ends the loop and schedules the scan stop.
     */
    private void checkTimeout() {
        // 验证超时通知
        lock.lock();
        // Example: with mTimeout 5000 and startTime t, the first pass after t+5000 reports the
        // timeout and calls resetStartTime.
        final Iterator<BleVerificationSession> verificationIterator = verificationList.iterator();
        while (verificationIterator.hasNext()) {
            final BleVerificationSession session = verificationIterator.next();
            if (System.currentTimeMillis() > (session.startTime + mTimeout)) {
                LogHelper.d(session.mode + " verification timeout");
                session.resetStartTime();
                session.callback.onBLEVerification(session.mode, ErrorCode.ERROR_VERIFICATION_TIMEOUT, null);     // 验证结果
                if (session.priority) {
                    verificationIterator.remove();
                    stopVerification();
                }
            }
        }
        lock.unlock();
    }

    private final BroadcastReceiver mScreenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-off is only logged.
            if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                LogHelper.i("SCREEN_OFF");
            } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                // Only when Build.MANUFACTURER matches this name, ignoring case, does screen-on
                // ask the loop to rescan.
                if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                    LogHelper.i("SCREEN_ON");
                    //重新开始扫描
                    bRestartScan = true;
                }
            }
        }
    };

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The scan follows adapter power: STATE_OFF calls stopScan, still bound by the 6000 ms
            // minimum, and STATE_ON calls startScan; other states are ignored.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        CredentialService.this.stopScan();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        CredentialService.this.startScan();
                        break;
                }
            }
        }
    };
}
