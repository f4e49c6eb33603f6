/*
 * Opens the Quick guide from Main's menu and selects each tab in turn. After each selection it
 * waits for the image view to hold a drawable that is present and not the previous tab's. Glide
 * loads the animation off the main thread, so the wait sleeps in real time while advancing the
 * main looper.
 */
package com.jaldelor.id.ui.mainPage.quickguide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;


import com.google.android.material.tabs.TabLayout;
import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainScreenTest;
import com.jaldelor.id.ui.NewProcess;
import com.jaldelor.id.ui.mainPage.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each tab of the Quick guide shows its animated guide.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickGuideFragmentTest {

    @Test
    public void eachTabShowsItsGuide() throws Exception {
        NewProcess.serverOnThisMachine();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Menu entry 2 is the one expected to open the Quick guide.
        MainScreenTest.openMenuEntry(main, 2);

        ImageView gif = main.findViewById(R.id.iv_gif);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Holds the previous tab's drawable; null before the first tab, so the first tab only
        // needs some drawable.
        Drawable shown = null;
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            // Glide decodes on its own threads and hands the drawable to the main thread
            for (int i = 0; i < 300 && (gif.getDrawable() == null || gif.getDrawable() == shown); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertNotNull(gif.getDrawable());
            // A different instance shows that the tab change replaced the image, not just kept the
            // old one.
            assertNotSame(shown, gif.getDrawable());
            shown = gif.getDrawable();
        }
    }
}
