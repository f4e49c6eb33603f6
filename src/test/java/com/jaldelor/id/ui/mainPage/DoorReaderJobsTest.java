/*
 * Drives BLE door unlocks end to end under Robolectric. setUp grants the Bluetooth, location and
 * notification permissions, enables the LE feature, the adapter and the GPS provider, and turns
 * remote mode on. It then issues and activates one card through CredentialVerification and packs
 * its number into the four bytes the readers are told to know. Each test builds DoorReader objects
 * holding that number and the card's BLE key, brings them into range, starts a verification from
 * the UI or from CredentialService, and checks the message, each reader's frames and that scanning
 * ends. await and awaitScan pump the main looper while other threads work.
 */
package com.jaldelor.id.ui.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.widget.CompoundButton;
import android.widget.TextView;



import com.jaldelor.id.R;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.NewProcess;
import com.melteza.sdk.CredentialService;
import com.melteza.sdk.CredentialVerification;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AcmsServer;
import standin.DoorReader;

/** Door readers unlocked over BLE from the card's action button, card mode and the remote notification. */
@RunWith(RobolectricTestRunner.class)
public class DoorReaderJobsTest {
    /**
     * The preferences object writes through this test's application, the same one the activities
     * and services below are built on.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserPreferences preferences = new UserPreferences(app);
    private AcmsServer.Card card;
    private byte[] number;

    @Before
    public void setUp() throws Exception {
        // Called first so the server exists before any card is issued or activated below.
        AcmsServer acms = NewProcess.serverOnThisMachine();
        // Without these runtime grants the scan, the connection and the notifications the tests
        // wait for could be refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // The LE feature, an enabled adapter and an enabled GPS provider are all set before any
        // activity starts, so Bluetooth and location checks can pass.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // remote mode on, as Parameters saves it
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> preferences.saveRemoteMode(true, c));

        // The issued card supplies the activation code, the cardNumber and the bleKey used below.
        card = acms.issueCode("DOOR-DOOR-DOOR-DOOR");
        // A one-element array lets the callback lambda write its result; -1 means no answer yet
        // and 0 is the value the wait accepts.
        int[] activation = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, r -> activation[0] = r);
        // Activation answers off the main thread, so setUp blocks for up to 5 s until the callback
        // reports 0.
        await(() -> activation[0] == 0, 5000);
        // The number text is parsed as an int and written big-endian, so for example 1234 becomes
        // 00 00 04 D2; a number beyond int range makes parseInt throw.
        number = ByteBuffer.allocate(4).putInt(Integer.parseInt(card.cardNumber)).array();   // Wiegand 26
    }

    /**
     * Only the front reader is in range for the first tap; the back reader, at RSSI -50, comes
     * into range before the second tap, and the refusal names R-Back.
     */
    @Test
    public void theCardsActionButtonUnlocksAReaderThatAdmitsItAndAnotherRefuses() {
        // knowCard's last argument is true for R-Front and false for R-Back, matching the success
        // and refusal messages awaited below.
        DoorReader front = new DoorReader("AA:00:00:00:00:31", "R-Front").knowCard(number, card.bleKey, true);
        DoorReader back = new DoorReader("AA:00:00:00:00:32", "R-Back").withRssi(-50).knowCard(number, card.bleKey, false);
        front.comeIntoRange(app);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Waits up to 5 s for mcv_action to be shown before the click below.
        await(() -> main.findViewById(R.id.mcv_action).isShown(), 5000);

        main.findViewById(R.id.cv_action).performClick();
        // Success is matched on the whole dialog title: the success string, a space and the
        // reader's name.
        await(() -> message().equals(app.getString(R.string.verification_success) + " R-Front"), 5000);
        // A success vibrates for 100 ms; the shadow Vibrator keeps the last duration it was asked
        // for.
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Without this the second click would land while the button is still held and start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));      // the button is held for a second
        back.comeIntoRange(app);
        main.findViewById(R.id.cv_action).performClick();
        await(() -> message().equals(app.getString(R.string.invalid_command) + " R-Back"), 5000);
        // One frame per reader shows the second tap went to R-Back, not to R-Front again.
        assertEquals(1, front.frames().size());
        assertEquals(1, back.frames().size());
        awaitScan(true);
        screen.pause();     // the carousel's QR refresh loop ends with the screen, not with the test
    }

    /**
     * Card mode runs CredentialService in the foreground, which unlocks R-Door once it is in
     * range; a tap on notification 1055 then verifies again, and turning card mode off stops the
     * service and its scan.
     */
    @Test
    public void cardModeRunsTheForegroundServiceThatUnlocksAReaderInRangeAndTheRemoteNotificationsTapUnlocks() throws Exception {
        // base RSSI 53, card-mode limit 100: at -50 the reader is 75 away
        DoorReader door = new DoorReader("AA:00:00:00:00:33", "R-Door").withDistances(0x3564, 50, 1000).withRssi(-50)
                .knowCard(number, card.bleKey, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> notification(notifications, 1055) != null, 5000);          // remote mode is on
        MainScreenTest.openMenuEntry(main, 1); // Parameters
        CompoundButton cardMode = main.findViewById(R.id.switch_card_mode);
        cardMode.setChecked(true);
        // Idling lets the switch's listener run and ask for the service to start.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric only records the start: the test runs the service as the host would
        Intent start = shadowOf(app).getNextStartedService();
        while (!CredentialService.class.getName().equals(start.getComponent().getClassName())) start = shadowOf(app).getNextStartedService();
        // The loop above skips earlier started services until CredentialService's intent turns up;
        // if none is left, getNextStartedService returns null and the loop throws. create and
        // startCommand(0, 1) then run onCreate and onStartCommand.
        ServiceController<CredentialService> service = Robolectric.buildService(CredentialService.class, start).create().startCommand(0, 1);
        // The service must already have gone to the foreground; its notification's title is the
        // SDK's vcardservice string.
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(com.melteza.sdk.R.string.vcardservice), running.extras.getString(Notification.EXTRA_TITLE));
        // Waits until a scan is active, so the reader's arrival below can be seen.
        awaitScan(false);
        door.comeIntoRange(app);
        await(() -> message().equals(app.getString(R.string.verification_success) + " R-Door"), 5000);
        // A single frame shows the service unlocked the door once.
        assertEquals(1, door.frames().size());

        // a tap on the remote notification verifies the default card against the reader in range
        Thread.sleep(1000);                    // the service connects to the same reader again after a second
        // Sending the notification's PendingIntent is what a tap does; idling then runs whatever
        // it posted to the main thread.
        notification(notifications, 1055).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The reader is brought into range again so the verification started by the tap can find
        // it.
        door.comeIntoRange(app);
        // This result comes as a toast, not as the dialog that message() reads.
        await(() -> (app.getString(R.string.verification_success) + " R-Door").equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Two frames in all: one from card mode and one from the tap.
        assertEquals(2, door.frames().size());

        cardMode.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the switch off must stop CredentialService by intent; destroy then runs its
        // teardown, which has to leave the foreground.
        assertEquals(CredentialService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        // The test ends only once scanning has stopped.
        awaitScan(true);
    }

    /**
     * Returns the active notification with that id, or null when none is posted; the tests look up
     * id 1055.
     */
    private static Notification notification(NotificationManager manager, int id) {
        for (StatusBarNotification n : manager.getActiveNotifications()) if (n.getId() == id) return n.getNotification();
        return null;
    }

    /** Waits for the scan to start, or to end (it is kept at least 6 s; the next test needs it ended). */
    private void awaitScan(boolean ended) {
        // The shadow is fetched once; its list of active scans is read again on every poll.
        ShadowBluetoothLeScanner scanner = shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner());
        // The 12 s limit covers a scan kept for at least 6 s with room to spare; ended true waits
        // for no active scan, false for at least one.
        await(() -> scanner.getActiveScans().isEmpty() == ended, 12000);
    }

    /**
     * Gives an empty string when no dialog was shown or the latest one lacks tv_toast_title, so
     * await conditions can call equals without a null check.
     */
    public static String message() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_title);
        return text == null ? "" : String.valueOf(text.getText());
    }

    /** Runs the main looper until the condition holds, while the SDK and the server work on other threads. */
    public static void await(BooleanSupplier done, long millis) {
        // The condition is checked before each step and the loop stops at the real-time deadline;
        // each step advances the looper clock by 20 ms and sleeps 20 ms so other threads can post.
        // With 5000 ms that is at most about 250 steps.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a timeout fails the assertion instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
