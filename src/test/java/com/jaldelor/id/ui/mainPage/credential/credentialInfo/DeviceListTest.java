/*
 * Drives the reader-list screen end to end in Robolectric, against a local server and two
 * simulated door readers. The test issues and activates a card, then builds two readers that know
 * its number and key: one accepts it and one refuses it. It pulls the list until the scan limit
 * trips, dismisses the dialog, and advances the main looper's clock past the window. It then pulls
 * again, brings both readers into range and taps each tile. Every step polls the shadow scanner,
 * the dialog or the message before going on, because scanning and verification finish
 * asynchronously.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jaldelor.id.ui.mainPage.DoorReaderJobsTest.await;
import static com.jaldelor.id.ui.mainPage.DoorReaderJobsTest.message;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.jaldelor.id.R;
import com.melteza.sdk.CredentialVerification;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;

import standin.AcmsServer;
import standin.DoorReader;

/**
 * The device list finds the readers in range; a pull too soon after five scans shows the wait dialog, a later one
 * scans again; a tap on a reader's tile verifies the card against that reader.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * Shared by setUp and the test; acms is reassigned before each test, so every run issues its
     * card from a fresh server handle.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;

    @Before
    public void setUp() throws Exception {
        acms = NewProcess.serverOnThisMachine();
        // Grants and switches on what the screen's BLE scan depends on: both Bluetooth
        // permissions, the LE feature, an enabled adapter and an enabled GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void pullsPastTheScanLimitWaitThenTheScanFindsTheReadersAndEachTileVerifiesAgainstItsReader() throws Exception {
        AcmsServer.Card card = acms.issueCode("DOOR-DOOR-DOOR-DOOR");
        // A one-element array lets the callback lambda write the result. The value -1 means no
        // callback has arrived yet, and the await waits for 0.
        int[] activation = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, r -> activation[0] = r);
        await(() -> activation[0] == 0, 5000);
        CredentialVerification.getInstance(app).getCredentialList();      // as the carousel loads them
        // The decimal card number becomes four big-endian bytes, so "1001" gives 00 00 03 E9. A
        // number too large for an int makes parseInt throw.
        byte[] number = ByteBuffer.allocate(4).putInt(Integer.parseInt(card.cardNumber)).array();   // Wiegand 26
        // The last argument sets the reader's reply: front's true leads to verification_success
        // and back's false to invalid_command, as the messages awaited at the end check.
        DoorReader front = new DoorReader("AA:00:00:00:00:21", "X-Front").knowCard(number, card.bleKey, true);
        DoorReader back = new DoorReader("AA:00:00:00:00:22", "X-Back").knowCard(number, card.bleKey, false);

        // The screen receives the card number as the string extra "cardNum".
        Intent intent = new Intent(app, DeviceListActivity.class).putExtra("cardNum", card.cardNumber);
        DeviceListActivity screen = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
        ShadowBluetoothLeScanner scanner = shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner());
        // Opening the screen starts its own scan, which counts toward the limit of five.
        await(() -> !scanner.getActiveScans().isEmpty(), 2000);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_to_refresh);
        // Five scans in 30 s are allowed, the screen's own first one included: the fifth pull is refused with a dialog.
        for (int pull = 1; pull < 5; pull++) {
            pull(swipe);
            await(() -> !swipe.isRefreshing(), 5000);
        }
        pull(swipe);
        await(() -> ShadowDialog.getLatestDialog() != null && app.getString(R.string.app_scanning_too_frequently).contentEquals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText()), 5000);
        // A refused pull leaves the spinner off instead of starting a scan.
        assertFalse(swipe.isRefreshing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));     // the first scan leaves the 30 s window
        await(() -> scanner.getActiveScans().isEmpty(), 12000);     // the earlier pulls' scans have ended

        // This sixth scan is accepted because the first one is now outside the window.
        pull(swipe);
        await(() -> !scanner.getActiveScans().isEmpty(), 2000);
        // The readers appear only after the scan is running, so this scan is the one that reports
        // them.
        front.comeIntoRange(app);
        back.comeIntoRange(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One tile per reader found.
        assertEquals(2, list.getChildCount());
        await(() -> scanner.getActiveScans().isEmpty(), 12000);     // the 3 s list scan ends (kept at least 6 s)

        // The first tile is expected to be X-Front; the awaited message names the reader that
        // answered.
        list.getChildAt(0).performClick();
        await(() -> message().equals(app.getString(R.string.verification_success) + " X-Front"), 5000);
        TextView tile = list.getChildAt(0).findViewById(R.id.tvProgressTitle);
        // After a successful verification, the tile's title shows the open string.
        assertEquals(app.getString(R.string.open), tile.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(1).performClick();
        await(() -> message().equals(app.getString(R.string.invalid_command) + " X-Back"), 5000);
        // Each reader received exactly one frame, so each tap went only to its own reader.
        assertEquals(1, front.frames().size());
        assertEquals(1, back.frames().size());
    }

    /** What the list's pull-to-refresh does when a pull ends: the spinner shows and the screen's listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // The spinner is set first, so the listener runs in the same state a real pull leaves. The
        // listener is read from the private field; if none is set, the cast value is null and
        // onRefresh throws NullPointerException.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
