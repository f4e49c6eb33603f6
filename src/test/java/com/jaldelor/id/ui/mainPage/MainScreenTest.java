/*
 * Checks MainActivity's drawer navigation under Robolectric: every entry from position 1 on shows
 * its own fragment, Back returns to CredentialFragment, and at the credential screen a first Back
 * keeps the activity while a second finishes it. openMenuEntry lays the menu out at phone size
 * before clicking, so its view holders exist, and other tests reuse it; current finds the visible
 * fragment.
 */
package com.jaldelor.id.ui.mainPage;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.jaldelor.id.R;
import com.jaldelor.id.ui.consents.DocLoadingFragment;
import com.jaldelor.id.ui.mainPage.credential.CredentialFragment;
import com.jaldelor.id.ui.mainPage.parameters.ParametersFragment;
import com.jaldelor.id.ui.mainPage.quickguide.QuickGuideFragment;
import com.jaldelor.id.ui.mainPage.theme.ThemeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each drawer entry shows its screen, Back returns to Credentials, and Back twice there exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void pointAppAtServer() throws Exception {
        // Runs before each test so MainActivity has a server to reach; the server returned is not
        // needed here.
        NewProcess.serverOnThisMachine();
    }

    @Test
    public void drawerEntriesShowTheirScreensAndBackReturnsToCredentials() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof CredentialFragment);

        // Indexed by drawer position: position 0 is the credential screen, and positions 4 and 5
        // both open DocLoadingFragment.
        Class<?>[] screens = {CredentialFragment.class, ParametersFragment.class, QuickGuideFragment.class,
                ThemeFragment.class, DocLoadingFragment.class, DocLoadingFragment.class};
        // Starts at 1, because opening entry 0 would leave the credential screen in place and
        // prove nothing about Back.
        for (int position = 1; position < screens.length; position++) {
            openMenuEntry(activity, position);
            assertEquals(screens[position], current(activity).getClass());

            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(current(activity) instanceof CredentialFragment);
        }

        // The first Back on the credential screen keeps the activity; only the second finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Taps the drawer menu's entry at position (its list laid out as on a phone) and lets it show its screen. */
    public static void openMenuEntry(MainActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // Until the RecyclerView is measured and laid out it has bound no holders and
        // findViewHolderForAdapterPosition returns null; 1080 by 1920 is a phone-sized screen.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(MainActivity activity) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
