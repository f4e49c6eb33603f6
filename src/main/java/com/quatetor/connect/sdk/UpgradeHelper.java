/*
 * Android service that, while devices are registered, writes a heartbeat command frame to each
 * registered device every 15 seconds. addDevice stores the device and transceiver in static state
 * and starts the service when the map reaches one entry; removeDevice and stopAllDevices stop it
 * once the map is emptied. onCreate schedules the first heartbeat, each run reschedules itself,
 * and onDestroy cancels the pending run. Map changes and each heartbeat pass hold the shared lock.
 */
package com.quatetor.connect.sdk;

import app.ble.firmware.BleTransceiver;
import app.ble.firmware.PacketCodec;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * upgrade helper to send heartbeat every 15 seconds
 */

public class UpgradeHelper extends Service {
    private static final Object lock = new Object();
    private final int heartbeatInterval = 15000;//15 sec
    /**
     * Keyed by device address, so adding an address already present replaces the earlier entry.
     */
    private static final Map<String, BleDevice> deviceMap = new ConcurrentHashMap<>();
    /**
     * One transceiver serves all devices; each addDevice overwrites it with the one passed last.
     */
    private static BleTransceiver commandSender = null;
    public Handler handler = new Handler();

    public static Object getLock() {
        return lock;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.i("HeartbeatService onCreate");
        handler.postDelayed(heartbeatRunnable, heartbeatInterval);
    }

    @Override
    public void onDestroy() {
        LogHelper.i("HeartbeatService onDestroy");
        handler.removeCallbacks(heartbeatRunnable);
    }

    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
        try {
            synchronized (getLock()) {
                Map map = getDeviceMap();
                Iterator iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    BleDevice bleDevice = (BleDevice) iterator.next();
                    byte[] heartBeatData = PacketCodec.buildCommandFrame((byte) 0x05);
                    int ret = UpgradeHelper.getCommandSender().writeData(bleDevice, heartBeatData, 1500);
                    LogHelper.d("device: " + bleDevice.address + ", Send heartbeat ret: " + ret);
                }
            }
            // Rescheduling sits inside the try, so an exception during a pass ends the cycle with
            // no further heartbeat posted.
            handler.postDelayed(this, heartbeatInterval);
        }catch (Exception e) {
            LogHelper.e("HeartbeatService handleMessage: "+e.getMessage());
            e.printStackTrace();
        }
        }
    };

    public static void stopAllDevices(Context context) {
        synchronized (getLock()) {
            Map map = getDeviceMap();
            if(map.size() > 0) {
                LogHelper.d("stopService clear all");
                map.clear();
                Intent intent = new Intent(context, UpgradeHelper.class);
                context.stopService(intent);
            }
        }
    }

    public static void removeDevice(Context context, BleDevice bleDevice) {
        synchronized (getLock()) {
            // A null device or an unknown address only logs an error and leaves the service
            // running.
            if(bleDevice != null && getDeviceMap().get(bleDevice.address) != null) {
                LogHelper.d("stopService remove: " + bleDevice.address);
                getDeviceMap().remove(bleDevice.address);
                LogHelper.d("mBleDeviceMap size: " + getDeviceMap().size());

                if(getDeviceMap().size() == 0) {
                    // stop upgrade heart beat service
                    Intent intent = new Intent(context, UpgradeHelper.class);
                    context.stopService(intent);
                }
            }else {
                LogHelper.e("can't find device");
            }
        }
    }

    public static void addDevice(Context context, BleDevice device, BleTransceiver transceiver) {
        synchronized (getLock()) {
            commandSender = transceiver;
            getDeviceMap().put(device.address, device);
            LogHelper.d("mBleDeviceMap size: " + getDeviceMap().size());

            // Only the add that takes the map from empty to one entry starts the service; later
            // devices join the running heartbeat.
            if (getDeviceMap().size() == 1) {
                // start upgrade service to send heartbeat every 15 seconds
                Intent intent = new Intent(context, UpgradeHelper.class);
                context.startService(intent);
            }
        }
    }

    public static Map getDeviceMap() {
        return deviceMap;
    }

    public static BleTransceiver getCommandSender() {
        return commandSender;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then schedules the heartbeat again.
        return Service.START_STICKY;
    }
}
