/*
 * Picks the dark theme from Main's menu and checks that the global night mode becomes yes. It then
 * simulates a new process and starts Main again. The saved choice must bring the night mode back
 * and resolve the background colour to its dark value.
 */
package com.jaldelor.id.ui.mainPage.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainScreenTest;
import com.jaldelor.id.ui.NewProcess;
import com.jaldelor.id.ui.mainPage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dark theme picked on the Theme screen is applied, and applied again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {

    @Test
    public void darkThemeShowsDarkAndStaysDarkAfterARestart() throws Exception {
        NewProcess.serverOnThisMachine();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Menu entry 3 is the one expected to open the Theme screen.
        MainScreenTest.openMenuEntry(main, 3);
        main.findViewById(R.id.cv_dark).performClick();
        // Idling lets the click's effect on the night mode run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // a new process starts with the default night mode; the start reads the saved theme
        NewProcess.restart();
        // The restart resets the process state, so the server is set up again before Main starts.
        NewProcess.serverOnThisMachine();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Compared as an ARGB int against the colour resolved by the restarted activity, which
        // must be the dark resource value.
        assertEquals(0xFF121316, restarted.getColor(R.color.background_color));
    }}
