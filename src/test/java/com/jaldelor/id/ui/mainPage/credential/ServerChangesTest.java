/*
 * Checks how server-side changes reach the app. Cards are activated through
 * CredentialVerification, then changes are either pushed as a messaging intent to
 * MyFirebaseInstanceIDService or kept for the next start. push delivers one message, waits for its
 * notification, checks the broadcast is limited to this package and replays the refresh intent
 * Main starts through pause, newIntent and resume. setUp fixes ANDROID_ID so the token stored on
 * the server can be looked up by it, and tearDown withdraws any offered update version.
 */
package com.jaldelor.id.ui.mainPage.credential;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AcmsServer.await;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaldelor.id.R;
import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.splash.SplashActivity;
import com.melteza.sdk.CredentialVerification;
import com.melteza.sdk.MyFirebaseInstanceIDService;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AcmsServer;

/**
 * Card changes the ACMS server pushes or keeps in its notification history reach the carousel, the
 * push token reaches the server, the server's parameters are stored, and the server's required version against the
 * store's brings the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerChangesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;

    @Before
    public void setUp() throws Exception {
        acms = NewProcess.serverOnThisMachine();
        // The same id is the key the token check later reads from acms.tokens().
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f2a3b4c5d6e7f"); // a phone has one
    }

    @After
    public void tearDown() {
        // Withdrawing the offered version keeps one test's offer from reaching the next.
        AppUpdateManagerFactory.offerVersionForTest(null);
    }

    @Test
    public void pushesDeleteAndRenewCardsAndTheTokenReachesTheServer() {
        AcmsServer.Card gone = activate(acms.issueCode("GONE-GONE-GONE-GONE")), kept = acms.issueCode("KEEP-KEEP-KEEP-KEEP");
        // Cleared before activation, so the stored card carries no end date.
        kept.validTill = null;     // a card issued with no end date
        activate(kept);
        // The token is read at once; the wait then polls until the server has stored it under this
        // device's id.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        await(() -> token.equals(acms.tokens().get("5e1f2a3b4c5d6e7f")));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both cards must be on the carousel before any change is pushed.
        await(() -> cards(main) == 2);

        acms.mark(gone, "Delete", null);
        // Copied, so the edit below leaves the map acms.push returned unchanged.
        Map<String, String> delete = new HashMap<>(acms.push(gone));     // a delete entry may carry no validity
        // The regex drops the first validTill key with its leading comma and string value from the
        // cardDetails JSON; for example {"a":1,"validTill":"x"} becomes {"a":1}. A validTill that
        // comes first, with no comma before it, is left in place.
        delete.put("cardDetails", delete.get("cardDetails").replaceFirst(",\"validTill\":\"[^\"]*\"", ""));
        push(main, delete);
        await(() -> cards(main) == 1);
        // Only the kept card remains stored.
        assertEquals(kept.cardNumber, CredentialVerification.getInstance(app).getCredentialList().get(0).getCardNumber());

        // Renewal moves the end date two years ahead: 2 × 365 × 86,400,000 = 63,072,000,000 ms,
        // which needs the L suffix to stay in long arithmetic.
        acms.mark(kept, "Renew", AcmsServer.time(2 * 365 * 86_400_000L));
        push(main, acms.push(kept));
        // The stored validity must equal the value the server set.
        assertEquals(kept.validTill, CredentialVerification.getInstance(app).getCredentialList().get(0).getValidTill());
        main.pause();     // the carousel's QR refresh loop ends with the screen, not with the test
    }

    @Test
    public void aCardTheServerMarksLostIsGoneAtTheNextStartAndItsParametersAreStored() {
        // Set on the server before the app starts; the two switches sent as 0 are checked to
        // arrive as false.
        for (String[] p : new String[][]{{"qrRefreshInterval", "30"}, {"bioCodeRefreshInterval", "60"},
                {"enableAutoDetection", "0"}, {"enableCardMode", "0"}}) {
            acms.setParameter(p[0], p[1]);
        }
        // activate returns its card, so the Lost mark applies to the activated card.
        acms.mark(activate(acms.issueCode("LOST-LOST-LOST-LOST")), "Lost", null);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo(); // a phone lists the app's own task
        task.baseActivity = new ComponentName(app, MainActivity.class);
        // The listed task names MainActivity as its base activity before SplashActivity runs.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        // Robolectric does not follow the activities SplashActivity starts, so Main is built
        // separately after it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View noCard = main.get().findViewById(R.id.cl_no_card_view);
        // Waits for both the lost-card toast and the no-card view.
        await(() -> "Lost Credential".equals(ShadowToast.getTextOfLatestToast()) && noCard.getVisibility() == View.VISIBLE);
        assertTrue(CredentialVerification.getInstance(app).getCredentialList().isEmpty());
        // The server's parameters, applied with the notification history, reach the app's preferences.
        Boolean[] stored = {null, null};
        UserPreferences preferences = new UserPreferences(app);
        // Both reads are repeated on every poll, because the callbacks may answer later and the
        // values may not be saved yet.
        await(() -> {
            preferences.getEnableAutoDetection(app, v -> { stored[0] = v; return Unit.INSTANCE; });
            preferences.getEnableCardMode(app, v -> { stored[1] = v; return Unit.INSTANCE; });
            return Boolean.FALSE.equals(stored[0]) && Boolean.FALSE.equals(stored[1]);
        });
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheStoreOffersTheVersionTheServerRequires() {
        acms.setRequiredVersion("39"); // the manifest's versionCode is 38
        Robolectric.buildActivity(MainActivity.class).setup(); // the store offers nothing newer
        shadowOf(Looper.getMainLooper()).idle();
        // Only now does the store offer 39, the version the server requires, so this second Main
        // shows the dialog.
        AppUpdateManagerFactory.offerVersionForTest(39);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> updateDialogs() == 1);
        // A further second of looper time shows that no second dialog follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, updateDialogs());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    private AcmsServer.Card activate(AcmsServer.Card card) {
        int[] result = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, e -> result[0] = e);
        await(() -> result[0] == 0);
        return card;
    }

    /** Delivers the server's push as the host does (an intent to the service), then lets Main act on what it hears. */
    private void push(ActivityController<MainActivity> main, Map<String, String> data) {
        // The action is the one a messaging service receives; each data entry becomes a string
        // extra.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        data.forEach(message::putExtra);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notifications are counted first, so the wait can tell when a new one appears.
        int shown = shadowOf(notifications).size();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, message).create().startCommand(0, 1);
        await(() -> shadowOf(notifications).size() > shown);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();     // the card's change goes to this app alone
        // The last broadcast must be addressed to this package.
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling there is exactly one more notification than before.
        assertEquals(shown + 1, shadowOf(notifications).size());     // one notification, from Main's own receiver
        // Main starts an activity with a refresh intent; passing it back through pause, newIntent
        // and resume replays its delivery to the running activity.
        Intent refresh = shadowOf(main.get()).getNextStartedActivity();
        main.pause().newIntent(refresh).resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int cards(ActivityController<MainActivity> main) {
        // Counts the carousel adapter's items; the adapter must already be set.
        return ((ViewPager2) main.get().findViewById(R.id.card_view_pager)).getAdapter().getItemCount();
    }

    private long updateDialogs() {
        // Counts every dialog shown so far whose dialog_title reads update_available; dialogs
        // without that view are skipped.
        return ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.dialog_title)).filter(t ->
                t != null && app.getString(R.string.update_available).contentEquals(t.getText())).count();
    }
}
