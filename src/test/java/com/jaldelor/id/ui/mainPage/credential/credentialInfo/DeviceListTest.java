package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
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


import com.jaldelor.id.R;
import com.melteza.sdk.CredentialVerification;

import java.nio.ByteBuffer;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import standin.AcmsServer;
import standin.DoorReader;

/** Job 11: the device list finds the readers in range; a tap on a reader's tile verifies the card against that reader. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;

    @Before
    public void setUp() throws Exception {
        acms = NewProcess.serverOnThisMachine();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theScanFindsTheReadersAndEndsAndEachTileVerifiesAgainstItsReader() {
        AcmsServer.Card card = acms.issueCode("DOOR-DOOR-DOOR-DOOR");
        int[] activation = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, r -> activation[0] = r);
        await(() -> activation[0] == 0, 5000);
        CredentialVerification.getInstance(app).getCredentialList();      // as the carousel loads them
        byte[] number = ByteBuffer.allocate(4).putInt(Integer.parseInt(card.cardNumber)).array();   // Wiegand 26
        DoorReader front = new DoorReader("AA:00:00:00:00:21", "X-Front").knowCard(number, card.bleKey, true);
        DoorReader back = new DoorReader("AA:00:00:00:00:22", "X-Back").knowCard(number, card.bleKey, false);

        Intent intent = new Intent(app, DeviceListActivity.class).putExtra("cardNum", card.cardNumber);
        DeviceListActivity screen = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
        ShadowBluetoothLeScanner scanner = shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner());
        await(() -> !scanner.getActiveScans().isEmpty(), 2000);
        front.comeIntoRange(app);
        back.comeIntoRange(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        await(() -> scanner.getActiveScans().isEmpty(), 12000);     // the 3 s list scan ends (kept at least 6 s)

        list.getChildAt(0).performClick();
        await(() -> message().equals(app.getString(R.string.verification_success) + " X-Front"), 5000);
        TextView tile = list.getChildAt(0).findViewById(R.id.tvProgressTitle);
        assertEquals(app.getString(R.string.open), tile.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(1).performClick();
        await(() -> message().equals(app.getString(R.string.invalid_command) + " X-Back"), 5000);
        assertEquals(1, front.frames().size());
        assertEquals(1, back.frames().size());
    }

}
