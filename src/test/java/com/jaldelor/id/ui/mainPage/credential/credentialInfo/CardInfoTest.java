package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AcmsServer.await;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.FirebaseApp;
import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.melteza.sdk.Credential;
import com.melteza.sdk.CredentialVerification;

import java.time.Duration;

import org.junit.After;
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
 * Job 8: card info renames a card, turns its QR and remote switches, makes it the default card and deletes it; each
 * change shows back on the carousel and in the SDK's stored cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardInfoTest {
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
        if (screen != null) screen.pause();
        acms.stop();
    }

    @Test
    public void aliasSwitchesDefaultAndDeleteShowOnTheCarousel() {
        for (String code : new String[]{"FRST-FRST-FRST-FRST", "SCND-SCND-SCND-SCND"}) {
            int[] result = {-1};
            CredentialVerification.getInstance(app).activateCredential(acms.issueCode(code).code, e -> result[0] = e);
            await(() -> result[0] == 0);
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        await(() -> row(0) != null && row(0).findViewById(R.id.cl_qr_code).getVisibility() == View.VISIBLE);

        CredentialInfoActivity info = openInfo();
        info.findViewById(R.id.cl_alias).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input_email)).setText("Office");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        info.mDataBinding.qrcodeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        info.mDataBinding.remoteModeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.iv_back).performClick();
        close(info);
        await(() -> row(0) != null && "Office".contentEquals(((TextView) row(0).findViewById(R.id.tv_card_number)).getText()));
        assertEquals(View.GONE, row(0).findViewById(R.id.cl_qr_code).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mcv_action).getVisibility());
        String first = cards().get(0).getCardNumber(), second = cards().get(1).getCardNumber();

        main.findViewById(R.id.view_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        info = openInfo();
        info.mDataBinding.swDefault.performClick();
        close(info);
        // The SDK lists the default card first.
        await(() -> second.equals(defaultCard()) && row(1) != null
                && "Office".contentEquals(((TextView) row(1).findViewById(R.id.tv_card_number)).getText()));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_default_icon).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_default_icon).getVisibility());

        info = openInfo();
        info.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        close(info);
        await(() -> carousel().getAdapter().getItemCount() == 1);
        assertEquals(1, cards().size());
        assertEquals(first, cards().get(0).getCardNumber());
    }

    /** Taps the carousel's information button and starts the card info screen it asks for; Main stops meanwhile. */
    private CredentialInfoActivity openInfo() {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_information).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CredentialInfoActivity info = Robolectric.buildActivity(CredentialInfoActivity.class, intent).setup().get();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Hands the finished card info screen's result back to the carousel, which comes back to the front. */
    private void close(CredentialInfoActivity info) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        shadowOf(main).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        screen.restart().resume();
    }

    private java.util.List<Credential> cards() {
        return CredentialVerification.getInstance(app).getCredentialList();
    }

    private String defaultCard() {
        for (Credential c : cards()) if (Boolean.TRUE.equals(c.getIsDefault())) return c.getCardNumber();
        return null;
    }

    private ViewPager2 carousel() {
        return main.findViewById(R.id.card_view_pager);
    }

    private View row(int position) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = ((RecyclerView) carousel().getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
