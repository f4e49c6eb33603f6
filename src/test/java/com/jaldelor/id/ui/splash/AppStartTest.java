/*
 * Checks the first-run path from the splash through the terms screen, and the two document links
 * on that screen. The splash's delayed start is reached by advancing the main looper's clock, and
 * the started intents are captured by Robolectric and used to build the next screen. Consent is
 * enforced by checking that Continue alone starts nothing and saves no flag. The document pages
 * render off the main thread, so that test polls in real time.
 */
package com.jaldelor.id.ui.splash;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.FirebaseApp;
import com.jaldelor.id.R;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.consents.AccessTermsOfUseActivity;
import com.jaldelor.id.ui.consents.DocumentViewActivity;
import com.jaldelor.id.ui.mainPage.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash leads to the terms on a first run; consent and Continue save the EULA flag and open Main;
 * the privacy and licence links show their documents' pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs before each test, so both tests start with the server set up.
     */
    @Before
    public void pointAppAtServer() throws Exception {
        NewProcess.serverOnThisMachine();
    }

    @Test
    public void firstRunShowsTheTermsAndConsentOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time lets the splash's delayed move to the terms screen fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AccessTermsOfUseActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes, so Back does not return to it.
        assertTrue(splash.isFinishing());

        AccessTermsOfUseActivity terms = Robolectric.buildActivity(AccessTermsOfUseActivity.class, next).setup().get();
        terms.findViewById(R.id.btn_continue).performClick();
        // Without consent, Continue starts nothing and leaves the EULA flag false.
        assertNull(shadowOf(terms).getNextStartedActivity());
        assertFalse(new UserPreferences(terms).isEULAPP(terms));

        terms.findViewById(R.id.cb_consent).performClick();
        terms.findViewById(R.id.btn_continue).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new UserPreferences(terms).isEULAPP(terms));
    }

    @Test
    public void privacyAndLicenceLinksShowTheirPages() throws InterruptedException {
        // Firebase's default app is set up first, because this test builds the terms screen
        // directly instead of going through the splash.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        AccessTermsOfUseActivity terms = Robolectric.buildActivity(AccessTermsOfUseActivity.class).setup().get();
        for (int link : new int[] {R.id.tv_privacy_policy, R.id.tv_end_user_agreement}) {
            terms.findViewById(link).performClick();
            // The intent that the link click started is used to build the document screen.
            Intent next = shadowOf(terms).getNextStartedActivity();
            DocumentViewActivity document = Robolectric.buildActivity(DocumentViewActivity.class, next).setup().get();
            ImageView page = null;
            // pages render off the main thread, then show on it
            for (int i = 0; i < 300 && (page == null || page.getDrawable() == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                page = document.findViewById(R.id.image);
            }
            assertNotNull(page.getDrawable());
        }
    }
}
