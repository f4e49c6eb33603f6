/*
 * Checks the credential carousel on MainActivity. Cards are issued on the AcmsServer and activated
 * through CredentialVerification; MainActivity is then started and polled until its QR ImageView
 * holds a bitmap. The timer test waits for a bitmap with different pixels, and the ordering test
 * relies on the card made default leading while the other, left to expire, follows with a warning
 * and no QR area. screen is kept so tearDown can pause it between tests, and qrCode forces a
 * layout before every read.
 */
package com.jaldelor.id.ui.mainPage.credential;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AcmsServer.await;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.ActivityFullScreenQRCode;
import com.melteza.sdk.CredentialVerification;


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
 * An activated card shows in the carousel with a QR code the timer renews; the default card leads and
 * the arrows page to an expired one; a bio-code card's QR opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;
    /**
     * Set by showMain; it stays null when a test fails before Main starts, which tearDown checks.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        acms = NewProcess.serverOnThisMachine();
    }

    @After
    public void tearDown() {
        // Pausing stops the QR timer's thread.
        if (screen != null) screen.pause();
    }

    @Test
    public void cardShowsWithAQrCodeTheTimerRenews() {
        showCard(acms.issueCode("QRQR-QRQR-QRQR-QRQR"));
        Bitmap first = qrCode();
        // sameAs compares pixels, so the wait ends only once the bitmap's content has changed, not
        // merely its object.
        await(() -> qrCode() != null && !qrCode().sameAs(first));
        // Only a bio-code card opens its QR full screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.mainLayout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bioCodeCardOpensItsQrFullScreen() {
        AcmsServer.Card card = acms.issueCode("BIOC-BIOC-BIOC-BIOC");
        // Set before activation, so the card is activated as a Biometric card with one bio type.
        card.cardType = "Biometric";
        card.bioTypes = "[{\"bioType\":\"1\",\"amount\":1}]";
        showCard(card);
        main.findViewById(R.id.mainLayout).performClick();
        assertEquals(ActivityFullScreenQRCode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultCardLeadsAndTheArrowsPageToAnExpiredCard() {
        AcmsServer.Card expiring = acms.issueCode("EXPI-EXPI-EXPI-EXPI"), other = acms.issueCode("DEFA-DEFA-DEFA-DEFA");
        // Taking time(0) as now, time(1500) ends the card's validity shortly after activation, so
        // it activates while valid and expires before Main starts.
        expiring.validTill = AcmsServer.time(1500);
        activate(expiring);
        activate(other);
        // Made default after both cards are stored, so the leading card is the second one
        // activated, not the first.
        CredentialVerification.getInstance(app).setDefaultCredential(other.cardNumber);
        // Main starts only once the server's current time is past the expiring card's end date, so
        // its page shows it as expired.
        await(() -> AcmsServer.time(0).compareTo(expiring.validTill) > 0);
        showMain();
        // The card made default after the expiring one was stored leads, marked default, with its QR code.
        ViewPager2 pager = main.findViewById(R.id.card_view_pager);
        // Page 0 is the default card: default icon shown, warning gone.
        assertPage(pager, 0, "Card DEFA-DEFA-DEFA-DEFA", View.VISIBLE, View.GONE);
        main.findViewById(R.id.view_right).performClick();
        // Paging is animated, so the test polls getCurrentItem instead of checking at once.
        await(() -> pager.getCurrentItem() == 1);
        assertPage(pager, 1, "Card EXPI-EXPI-EXPI-EXPI", View.GONE, View.VISIBLE);
        // An expired card shows no QR code area.
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.cl_qr_code).getVisibility());
        main.findViewById(R.id.view_left).performClick();
        await(() -> pager.getCurrentItem() == 0);
    }

    private static View page(ViewPager2 pager, int position) {
        // ViewPager2's first child is its inner RecyclerView; a holder exists only for bound
        // pages, and an unbound position makes this throw.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertPage(ViewPager2 pager, int position, String name, int defaultIcon, int warning) {
        View page = page(pager, position);
        assertEquals(name, ((TextView) page.findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals(defaultIcon, page.findViewById(R.id.iv_default_icon).getVisibility());
        assertEquals(warning, page.findViewById(R.id.warning).getVisibility());
    }

    private void activate(AcmsServer.Card card) {
        int[] result = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, code -> result[0] = code);
        // Code 0 means activation succeeded; -1 stays until the callback answers.
        await(() -> result[0] == 0);
    }

    /** Activates the card through the SDK, starts Main and waits for the carousel page to show its QR code. */
    private void showCard(AcmsServer.Card card) {
        activate(card);
        showMain();
    }

    private void showMain() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        await(() -> qrCode() != null);
    }

    private Bitmap qrCode() {
        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080 by 1920 on every call, so the pager
        // binds its pages before the lookup.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ImageView qr = main.findViewById(R.id.iv_qr_code);
        // Null while the view is missing or holds no bitmap yet, which the waits treat as not
        // ready.
        return qr == null || !(qr.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) qr.getDrawable()).getBitmap();
    }

}
