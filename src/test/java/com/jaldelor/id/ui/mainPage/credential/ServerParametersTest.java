package com.jaldelor.id.ui.mainPage.credential;

import com.jaldelor.id.ui.NewProcess;
import static standin.AcmsServer.await;

import android.app.Application;

import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.splash.SplashActivity;
import com.melteza.sdk.CredentialVerification;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AcmsServer;

/**
 * Job 20: the parameters the ACMS server holds (auto detection, card mode) are fetched by the SDK and, once the
 * credential screen has the server's notification history, stored in the app's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerParametersTest {

    @Test
    public void serverParametersReachThePreferences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AcmsServer acms = NewProcess.serverOnThisMachine();
        for (String[] p : new String[][]{{"qrRefreshInterval", "30"}, {"bioCodeRefreshInterval", "60"},
                {"enableAutoDetection", "0"}, {"enableCardMode", "0"}}) {
            acms.setParameter(p[0], p[1]);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        AcmsServer.Card card = acms.issueCode("PARA-METE-RSTE-STCD");
        int[] activated = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, code -> activated[0] = code);
        await(() -> activated[0] == 0);
        acms.mark(card, "Lost", null);

        Robolectric.buildActivity(MainActivity.class).setup();
        Boolean[] stored = {null, null};
        UserPreferences preferences = new UserPreferences(app);
        await(() -> {
            preferences.getEnableAutoDetection(app, v -> { stored[0] = v; return Unit.INSTANCE; });
            preferences.getEnableCardMode(app, v -> { stored[1] = v; return Unit.INSTANCE; });
            return Boolean.FALSE.equals(stored[0]) && Boolean.FALSE.equals(stored[1]);
        });
    }
}
