/*
 * Two Robolectric tests activate cards through ActivationActivity, against an AcmsServer that
 * setUp obtains from NewProcess. The first goes from MainActivity to the activation screen and
 * back, checking the result code, the stored credential, the key pair and the carousel. The second
 * feeds four bad codes into one activation screen and checks each dialog message. type() appends
 * characters as a keyboard would, and message() reads the latest dialog's title, returning an
 * empty string while none is shown, so await can keep polling it.
 */
package com.jaldelor.id.ui.activation;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.AcmsServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.melteza.sdk.CredentialVerification;

import java.security.KeyStore;
import java.security.interfaces.RSAPublicKey;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.AcmsServer;

/**
 * Activating a card with a code typed on the activation screen, against the ACMS stand-in; errors as messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * Taken at construction, which Robolectric runs after it has created this test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;

    @Before
    public void setUp() throws Exception {
        // Obtained per test, since NewProcess stops the previous test's server before each test.
        acms = NewProcess.serverOnThisMachine();
    }

    @Test
    public void issuedCodeTypedOnTheActivationScreenAddsTheCardToTheCarousel() throws Exception {
        // The returned Card holds the number the server will hand out, used below to check the
        // stored credential and the key alias.
        AcmsServer.Card card = acms.issueCode("ABCD-EFGH-IJKL-MNOP");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Runs whatever MainActivity posted during setup before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.bt_activate).performClick();
        // The intent MainActivity started is reused, so the activation screen sees the same extras
        // and the result can be matched back to it.
        Intent request = shadowOf(main).getNextStartedActivity();
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, request).setup().get();

        // Typed in lower case and without dashes while the code was issued upper case with dashes,
        // so success shows that the screen accepts this form.
        type(activation, "abcdefghijklmnop");
        activation.findViewById(R.id.btn_Unlock).performClick();
        await(() -> message().equals(app.getString(R.string.card_activation_successful)));
        // Three seconds of looper time let the screen finish after showing its success message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        // The first stored credential must carry the card number the server issued.
        assertEquals(card.cardNumber, CredentialVerification.getInstance(app).getCredentialList().get(0).getCardNumber());
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");     // the card's keys are kept under a 2048-bit pair
        keys.load(null);
        // The certificate is looked up under the card number as its alias.
        assertEquals(2048, ((RSAPublicKey) keys.getCertificate(card.cardNumber).getPublicKey()).getModulus().bitLength());

        // The result is delivered by hand, because Robolectric does not return it to MainActivity
        // by itself.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        ViewPager2 carousel = main.findViewById(R.id.card_view_pager);
        // Polls until the adapter holds the new card.
        await(() -> carousel.getAdapter().getItemCount() == 1);
        screen.pause();     // the carousel's QR refresh loop ends with the screen, not with the test
    }

    @Test
    public void emptyWrongUsedAndExpiredCodesShowTheirMessages() {
        // Setting hardwareId to another value makes the server treat this code as already bound to
        // a different device.
        acms.issueCode("USED-USED-USED-USED").hardwareId = "another phone";
        // A negative offset puts validTill in the past, so this code counts as expired.
        acms.issueCode("OLDC-OLDC-OLDC-OLDC").validTill = AcmsServer.time(-60_000);
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        // Each pair is the text to type and the name of the string resource whose text must
        // appear; the names are resolved at run time through getIdentifier.
        String[][] cases = {{"", "activation_code_is_empty"}, {"WRONGCODEWRONGCO", "invalid_activation_code"},
                {"USEDUSEDUSEDUSED", "card_is_already_activated"}, {"OLDCOLDCOLDCOLDC", "card_has_expired"}};
        // One screen serves all four cases; the field is emptied first so one code does not run
        // into the next.
        for (String[] c : cases) {
            ((EditText) activation.findViewById(R.id.et_card_number)).setText("");
            type(activation, c[0]);
            activation.findViewById(R.id.btn_Unlock).performClick();
            String expected = app.getString(app.getResources().getIdentifier(c[1], "string", app.getPackageName()));
            // Waits for that exact text, so a dialog left over from the previous case with a
            // different message keeps the wait going.
            await(() -> message().equals(expected));
        }
    }

    /** Types one character at a time, as the keyboard does (the screen inserts the dashes). */
    private static void type(Activity activity, String text) {
        EditText field = activity.findViewById(R.id.et_card_number);
        // Appending instead of setText fires the text watchers once for each character.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    private static String message() {
        // A missing dialog, or a dialog without tv_toast_title, yields an empty string, so await
        // simply keeps polling.
        TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_title);
        return text == null ? "" : String.valueOf(text.getText());
    }
}
