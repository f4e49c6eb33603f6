/*
 * Checks the Parameters screen of Main against the preferences it writes. It taps each switch and
 * card, then waits on the main looper until the lifecycle-scoped writes reach the app's
 * preferences and the SDK's "pref_app" store. It then rebuilds Main and checks that every saved
 * choice shows as checked. A helper scrolls rows into view before they are clicked, as a user
 * would have to. Another helper polls a condition while idling the main looper, because the writes
 * finish off the main thread.
 */
package com.jaldelor.id.ui.mainPage.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.NewProcess;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageActivity;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.mainPage.MainScreenTest;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each Parameters choice is saved, reaches the SDK, and shows as saved on the next start of the screen;
 * card mode asks for the permissions it lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ParametersFragmentTest {

    @Test
    public void choicesSurviveARestartAndCardModeAsksForMissingPermissions() throws Exception {
        // Only the server's effect on the app matters here; its handle is not used.
        NewProcess.serverOnThisMachine();
        // NFC is reported present and enabled, so the NFC switch can be turned on and its flag
        // saved.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = show(activity);

        // no Bluetooth permission granted: turning card mode on asks for it and leaves the switch usable
        CompoundButton cardMode = view.findViewById(R.id.switch_card_mode);
        cardMode.setChecked(true);
        // Idling lets the switch's listener run and make the permission request checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.BLUETOOTH_CONNECT));
        assertTrue(cardMode.isEnabled());

        // each choice is a separate tap: the main thread runs the lifecycle-scoped write in between
        ((CompoundButton) view.findViewById(R.id.switch_remote_mode)).setChecked(true);
        ((CompoundButton) view.findViewById(R.id.switch_nfc_mode)).setChecked(true);
        // Every later tap waits in this way for its write before the next one, as the comment
        // above explains.
        eventually(() -> new UserPreferences(activity).isNFCEnabled(activity));
        ((CompoundButton) view.findViewById(R.id.switch_auto_brightness_mode)).setChecked(true);
        eventually(() -> new UserPreferences(activity).isQRRefreshEnabled(activity));
        view.findViewById(R.id.cv_background).performClick();
        // The background card saves run mode "2" in the app's preferences; the SDK store checked
        // below holds 1 for the same choice.
        eventually(() -> "2".equals(new UserPreferences(activity).getGetRunMode()));
        // The device-list card lies further down the scrolling screen, so it must be scrolled into
        // view before the click means anything.
        assertTrue(reachable(view.findViewById(R.id.cv_device_list)));
        view.findViewById(R.id.cv_device_list).performClick();
        // A fresh UserPreferences reads the values written so far.
        UserPreferences preferences = new UserPreferences(activity);
        assertTrue(preferences.isCardMode(activity) && preferences.isRemoteMode(activity));
        assertTrue(preferences.getDeviceListSelected(activity));
        assertEquals("2", preferences.getGetDeviceAccessMode());
        // The SDK keeps its own store, opened here in private mode (0), so the test checks that
        // the choices reached it as well.
        SharedPreferences sdk = activity.getSharedPreferences("pref_app", 0);
        assertTrue(sdk.getBoolean("nfcFunOn", false));
        assertEquals(1, sdk.getInt("runMode", 0));

        assertTrue(reachable(view.findViewById(R.id.cv_language)));
        // Cleared so that the next-started activity read below is the language screen and not an
        // earlier launch.
        shadowOf(activity).clearNextStartedActivities();
        view.findViewById(R.id.cv_language).performClick();
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the next start of the screen shows what was saved
        view = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The resource entry name is the assertion message, so a failure names the view that lost
        // its saved state.
        for (int id : new int[] {R.id.switch_card_mode, R.id.switch_remote_mode, R.id.switch_nfc_mode,
                R.id.switch_auto_brightness_mode, R.id.rb_background_icon, R.id.rb_device_list_icon}) {
            assertTrue(view.getResources().getResourceEntryName(id), ((CompoundButton) view.findViewById(id)).isChecked());
        }

        // going back to auto detection clears the device-list choice
        view.findViewById(R.id.cv_auto_detection).performClick();
        // Read again, because the auto-detection click rewrote both the device-list flag and the
        // access mode.
        preferences = new UserPreferences(activity);
        assertEquals(false, preferences.getDeviceListSelected(activity));
        assertEquals("1", preferences.getGetDeviceAccessMode());
    }

    /** Opens Parameters from Main's drawer, as the app does. */
    private static View show(MainActivity activity) {
        // Menu entry 1 is the one the test expects to open Parameters; requireView throws if the
        // fragment in the container has no view.
        MainScreenTest.openMenuEntry(activity, 1);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    /** Scrolls a row into view as a finger would, and tells whether it then lies within the window. */
    public static boolean reachable(View row) {
        // With immediate set to true, the parents scroll at once, and idling then lets the layout
        // settle before the position is read.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // All three conditions must hold. In a window 800 tall, a row at top 700 with height 120
        // ends at 820 and fails; a zero-height row always fails.
        return row.getHeight() > 0 && at[1] >= 0 && at[1] + row.getHeight() <= row.getRootView().getHeight();
    }

    /** The lifecycle-scoped writes finish off the main thread; waits up to two seconds. */
    private static void eventually(BooleanSupplier condition) {
        // Up to 200 rounds, each idling the main looper and sleeping 10 ms, give about two seconds
        // of real time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a condition still false after the last round fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
