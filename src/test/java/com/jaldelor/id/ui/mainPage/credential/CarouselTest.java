package com.jaldelor.id.ui.mainPage.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.FirebaseApp;
import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.ActivityFullScreenQRCode;
import com.melteza.sdk.CredentialVerification;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AcmsServer;

/**
 * Jobs 6 and 7: an activated card shows in the carousel with a QR code the timer renews; a bio-code card's QR opens
 * full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        acms = new AcmsServer().start();
        acms.pointApp(app);
        FirebaseApp.initializeApp(app);
    }

    @After
    public void tearDown() {
        // Pausing stops the QR timer's thread.
        if (screen != null) screen.pause();
        acms.stop();
    }

    @Test
    public void cardShowsWithAQrCodeTheTimerRenews() {
        showCard(acms.issueCode("QRQR-QRQR-QRQR-QRQR"));
        Bitmap first = qrCode();
        await(() -> qrCode() != null && !qrCode().sameAs(first));
        // Only a bio-code card opens its QR full screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.mainLayout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bioCodeCardOpensItsQrFullScreen() {
        AcmsServer.Card card = acms.issueCode("BIOC-BIOC-BIOC-BIOC");
        card.cardType = "Biometric";
        card.bioTypes = "[{\"bioType\":\"1\",\"amount\":1}]";
        showCard(card);
        main.findViewById(R.id.mainLayout).performClick();
        assertEquals(ActivityFullScreenQRCode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Activates the card through the SDK, starts Main and waits for the carousel page to show its QR code. */
    private void showCard(AcmsServer.Card card) {
        int[] result = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, code -> result[0] = code);
        await(() -> result[0] == 0);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        await(() -> qrCode() != null);
    }

    private Bitmap qrCode() {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ImageView qr = main.findViewById(R.id.iv_qr_code);
        return qr == null || !(qr.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) qr.getDrawable()).getBitmap();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
