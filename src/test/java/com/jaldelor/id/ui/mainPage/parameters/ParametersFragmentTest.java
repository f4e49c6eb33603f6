package com.jaldelor.id.ui.mainPage.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.jaldelor.id.R;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.mainPage.theme.ThemeSelectionActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The choices made on the Parameters screen are stored where UserPreferences reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ParametersFragmentTest {

    @Test
    public void parameterChoicesAreReadBackAsWritten() {
        // as the host's Firebase init provider does before any screen
        com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication());
        ThemeSelectionActivity activity =
                Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
        ParametersFragment fragment = new ParametersFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        View view = fragment.requireView();

        // each choice is a separate tap: the main thread runs the lifecycle-scoped write in between
        ((CompoundButton) view.findViewById(R.id.switch_auto_brightness_mode)).setChecked(true);
        eventually(() -> new UserPreferences(activity).isQRRefreshEnabled(activity));
        view.findViewById(R.id.cv_background).performClick();
        eventually(() -> "2".equals(new UserPreferences(activity).getGetRunMode()));
        view.findViewById(R.id.cv_device_list).performClick();
        UserPreferences preferences = new UserPreferences(activity);
        assertTrue(preferences.getDeviceListSelected(activity));
        assertEquals("2", preferences.getGetDeviceAccessMode());

        // Going back to auto detection clears the device-list choice.
        view.findViewById(R.id.cv_auto_detection).performClick();
        preferences = new UserPreferences(activity);
        assertEquals(false, preferences.getDeviceListSelected(activity));
        assertEquals("1", preferences.getGetDeviceAccessMode());
    }

    /** The lifecycle-scoped writes finish off the main thread; waits up to two seconds. */
    private static void eventually(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
