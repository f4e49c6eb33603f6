package com.melteza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.ble.firmware.BleTransceiver;

import com.quatetor.connect.sdk.BleDeviceManager;
import com.quatetor.connect.sdk.BleDeviceScan;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import standin.DoorReader;

/** Remote-mode verification through BleVerificationManager and CredentialService's scan loop. */
@RunWith(RobolectricTestRunner.class)
public class BleVerificationTest {
    private static final String BLE = "ble-key-16bytes!";
    private static final byte[] CARD = ByteUtils.hexToBytes("3e9", 8);
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the singletons keep the context of their first caller: each test starts them afresh
        for (Class<?> c : new Class<?>[]{BleVerificationManager.class, CredentialService.class, BleDeviceManager.class,
                BleDeviceScan.class, BleTransceiver.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        shadowOf(ctx).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    /** A one-shot remote verification of the card, against whichever reader the scan picks. */
    private void verify(int timeout) {
        BleVerificationManager.getInstance(ctx).startVerification(true, CARD, "Jaldelor", 64, BLE, BLEVerificationMode.REMOTE_MODE,
                timeout, null, (mode, code, device) -> results.add(code + (device == null ? "" : ":" + device.name)));
    }

    /** Runs the main looper while the service works, until its scan has ended (it keeps a scan at least 6 s). */
    private void awaitScanEnd() throws InterruptedException {
        ShadowBluetoothLeScanner scanner = shadowOf(((BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner());
        long end = System.currentTimeMillis() + 12000;
        while (!scanner.getActiveScans().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the scan goes on", scanner.getActiveScans().isEmpty());
    }

    @Test
    public void theStrongestReaderIsUsedWhenWithinItsRemoteDistance() throws Exception {
        // base RSSI 65 in the high byte, remote limit 100: at -65 the reader is exactly 100 away
        DoorReader edge = new DoorReader("AA:00:00:00:00:11", "edge").withDistances(0x410A, 50, 100).withRssi(-65).knowCard(CARD, BLE, true);
        DoorReader weaker = new DoorReader("AA:00:00:00:00:12", "weaker").withRssi(-70).knowCard(CARD, BLE, true);
        weaker.comeIntoRange(ctx);
        edge.comeIntoRange(ctx);
        verify(3000);
        awaitScanEnd();
        assertEquals("[0:edge]", results.toString());
        assertTrue(weaker.frames().isEmpty());
    }

    @Test
    public void aReaderBeyondItsRemoteDistanceIsLeftAndTheSessionTimesOut() throws Exception {
        // at -66 the same reader is 109 away; with the default base 53 its 1000 would be 478 at -70 (in range)
        DoorReader far = new DoorReader("AA:00:00:00:00:13", "far").withDistances(0x410A, 50, 100).withRssi(-66).knowCard(CARD, BLE, true);
        far.comeIntoRange(ctx);
        verify(500);
        awaitScanEnd();
        assertEquals("[103]", results.toString());
        assertTrue(far.frames().isEmpty());
    }
}
