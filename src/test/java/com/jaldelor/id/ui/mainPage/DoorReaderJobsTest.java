package com.jaldelor.id.ui.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import app.ble.firmware.BleTransceiver;

import com.google.firebase.FirebaseApp;
import com.jaldelor.id.R;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.melteza.sdk.CredentialVerification;
import com.quatetor.connect.sdk.BleDeviceManager;
import com.quatetor.connect.sdk.BleDeviceScan;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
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

/** Jobs 10 and 12: door readers unlocked over BLE from the card's action button, card mode and the remote notification. */
@RunWith(RobolectricTestRunner.class)
public class DoorReaderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserPreferences preferences = new UserPreferences(app);
    private AcmsServer acms;
    private AcmsServer.Card card;
    private byte[] number;

    @Before
    public void setUp() throws Exception {
        acms = new AcmsServer().start();
        acms.pointApp(app);
        FirebaseApp.initializeApp(app);
        // the BLE singletons keep the context of their first caller: each test starts them afresh
        for (String c : new String[]{"com.melteza.sdk.BleVerificationManager", "com.melteza.sdk.CredentialService",
                BleDeviceManager.class.getName(), BleDeviceScan.class.getName(), BleTransceiver.class.getName()}) {
            Field f = Class.forName(c).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // remote mode on, card mode off, readers found automatically (the preference store outlives a test)
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> preferences.saveRemoteMode(true, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> preferences.saveCardMode(false, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> preferences.saveDeviceSelected(false, c));

        card = acms.issueCode("DOOR-DOOR-DOOR-DOOR");
        int[] activation = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, r -> activation[0] = r);
        await(() -> activation[0] == 0, 5000);
        number = ByteBuffer.allocate(4).putInt(Integer.parseInt(card.cardNumber)).array();   // Wiegand 26
    }

    @After
    public void tearDown() {
        acms.stop();
    }

    @Test
    public void theCardsActionButtonUnlocksAReaderThatAdmitsItAndAnotherRefuses() {
        DoorReader front = new DoorReader("AA:00:00:00:00:31", "R-Front").knowCard(number, card.bleKey, true);
        DoorReader back = new DoorReader("AA:00:00:00:00:32", "R-Back").withRssi(-50).knowCard(number, card.bleKey, false);
        front.comeIntoRange(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.mcv_action).isShown(), 5000);

        main.findViewById(R.id.cv_action).performClick();
        await(() -> message().equals(app.getString(R.string.verification_success) + " R-Front"), 5000);
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));      // the button is held for a second
        back.comeIntoRange(app);
        main.findViewById(R.id.cv_action).performClick();
        await(() -> message().equals(app.getString(R.string.invalid_command) + " R-Back"), 5000);
        assertEquals(1, front.frames().size());
        assertEquals(1, back.frames().size());
        awaitScanEnd();
    }

    /** The scan is kept at least 6 s; the next test needs it ended. */
    private void awaitScanEnd() {
        ShadowBluetoothLeScanner scanner = shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner());
        await(() -> scanner.getActiveScans().isEmpty(), 12000);
    }

    private static String message() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_title);
        return text == null ? "" : String.valueOf(text.getText());
    }

    /** Runs the main looper until the condition holds, while the SDK and the server work on other threads. */
    private static void await(BooleanSupplier done, long millis) {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
