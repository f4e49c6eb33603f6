/*
 * Checks that an activation link resolves to DeeplinkActivity and ends with its code activated.
 * The terms screen is accepted first, the link intent is run through DeeplinkActivity, and the
 * intent it starts is built as MainActivity. The test then waits for the carousel to hold one card
 * and compares its number with the SDK's stored list. The @After step resets the terms flag this
 * test set.
 */
package com.jaldelor.id.ui.mainPage.credential;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.AcmsServer.await;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.jaldelor.id.R;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.consents.AccessTermsOfUseActivity;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.melteza.sdk.CredentialVerification;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import standin.AcmsServer;

/**
 * A jaldelorid://activation/CODE link opens the app through DeeplinkActivity and activates its code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void activationLinkActivatesItsCodeAndTheCardShows() throws Exception {
        AcmsServer acms = NewProcess.serverOnThisMachine();
        AcmsServer.Card card = acms.issueCode("ABCD-EFGH-IJKL-MNOP");
        // The terms are accepted first by ticking the consent box and continuing.
        AccessTermsOfUseActivity terms = Robolectric.buildActivity(AccessTermsOfUseActivity.class).setup().get();
        terms.findViewById(R.id.cb_consent).performClick();
        terms.findViewById(R.id.btn_continue).performClick();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jaldelorid://activation/" + card.code));
        // The package manager must resolve the link to DeeplinkActivity, which checks the
        // manifest's intent filter for this scheme and host.
        assertEquals(DeeplinkActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DeeplinkActivity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, link).setup().get();
        // The intent DeeplinkActivity started is handed to MainActivity, as the system would
        // launch it.
        Intent next = shadowOf(deeplink).getNextStartedActivity();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = screen.get();
        ViewPager2 carousel = main.findViewById(R.id.card_view_pager);
        // Waits until the adapter exists and holds exactly one card.
        await(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 1);
        assertEquals(card.cardNumber, CredentialVerification.getInstance(app).getCredentialList().get(0).getCardNumber());
        screen.pause();     // the carousel's QR refresh loop ends with the screen, not with the test
    }

    /** The app's DataStore outlives each test's application: later tests start on a first run again. */
    @After
    public void forgetTheTerms() throws Exception {
        // runBlocking returns only after the suspend save has finished, so the next test sees the
        // flag cleared.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new UserPreferences(app).saveEULAPP(false, c));
    }
}
