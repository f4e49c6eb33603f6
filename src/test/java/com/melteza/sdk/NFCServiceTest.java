/*
 * Activates a card against a local AcmsServer, then builds MainActivity on a phone whose NFC
 * feature and adapter are switched on beforehand. It then toggles the Parameters switch and taps
 * an NfcReader. Each step that posts work to the main thread is followed by idling its looper, and
 * asynchronous results are waited for with await.
 */
package com.melteza.sdk;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.AcmsServer.await;

import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainScreenTest;
import com.jaldelor.id.ui.mainPage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AcmsServer;
import standin.NfcReader;

/**
 * With NFC switched on in Parameters the phone answers a reader with the default card, and Main shows the
 * reader's result; switched off, it answers none.
 */
@RunWith(RobolectricTestRunner.class)
public class NFCServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readerReadsTheDefaultCardWhileNfcIsSwitchedOn() throws Exception {
        AcmsServer acms = NewProcess.serverOnThisMachine();
        AcmsServer.Card card = acms.issueCode("ABCD-EFGH-IJKL-MNOP");
        // A one-element array lets the callback lambda write the result. -1 marks that no answer
        // has come yet, and await polls until the activation reports 0.
        int[] r = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, e -> r[0] = e);
        await(() -> r[0] == 0);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true); // a phone with NFC, on
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 carousel = main.findViewById(R.id.card_view_pager);
        await(() -> carousel.getAdapter().getItemCount() == 1); // the only card becomes the default

        MainScreenTest.openMenuEntry(main, 1); // Parameters
        CompoundButton nfc = main.findViewById(R.id.switch_nfc_mode);
        // The switch starts off: this first click turns NFC on, and the second click below turns
        // it off again.
        nfc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NfcReader reader = new NfcReader().knowCard(card.cardNumber, card.nfcKey);
        // tap gives the card number the reader read with its NFC key, and null once the phone
        // answers nothing.
        assertEquals(card.cardNumber, reader.tap(app));
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_title);
        assertEquals(app.getString(R.string.verification_success), String.valueOf(shown.getText()));

        nfc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(reader.tap(app));
    }
}
