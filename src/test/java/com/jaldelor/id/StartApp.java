/*
 * A single Robolectric test drives the real launch sequence and reports where it lands. It seeds
 * ANDROID_ID, starts AcmsServer and points the app at it before SplashActivity is built, then uses
 * open() to follow each started intent to the next screen. The optional steps accept the terms and
 * type an activation code; each replaces screen with the activity that follows. Finally printTexts
 * walks the visible view tree, and the decor view is drawn into a bitmap that is written as a PNG.
 */
package com.jaldelor.id;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldelor.id.ui.splash.SplashActivity;

import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.AcmsServer;

/**
 * Starts the app under Robolectric as the launcher does (see the README): MyApplication, then SplashActivity, then the
 * screen it opens. Prints that screen's activity and texts and saves target/screen.png. With -Dterms=accepted the
 * terms are accepted on the terms screen first, so the main screen shows. The app is pointed at the ACMS server
 * stand-in started here; with -Dcode=XXXX-XXXX-XXXX-XXXX the stand-in issues that code and it is typed on the
 * activation screen opened from Main, so the main screen shows the card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: a phone has an ANDROID_ID (Robolectric's is null), one per install.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        // Pointing happens before SplashActivity is built, so everything the splash and the later
        // screens request goes to this server.
        AcmsServer acms = new AcmsServer().start();
        acms.pointApp(RuntimeEnvironment.getApplication());
        System.out.println("ACMS server stand-in: " + acms.url());
        // setup() runs create, start and resume; open() then gives the looper time so the splash
        // can start its next activity, and builds that activity.
        Activity screen = open(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The checkbox lookup means the property is ignored, instead of failing on null, when the
        // splash went straight past the terms screen.
        if ("accepted".equals(System.getProperty("terms")) && screen.findViewById(R.id.cb_consent) != null) {
            screen.findViewById(R.id.cb_consent).performClick();
            screen.findViewById(R.id.btn_continue).performClick();
            // Continue starts the next activity; open() follows it, and screen now refers to that
            // activity.
            screen = open(screen);
        }
        String code = System.getProperty("code");
        // This runs only when the current screen has the activate button; on any other screen the
        // code property is ignored.
        if (code != null && screen.findViewById(R.id.bt_activate) != null) {
            // The code is issued before the click, so the server already knows it when the
            // activation screen submits it.
            acms.issueCode(code);
            screen.findViewById(R.id.bt_activate).performClick();
            // peek leaves the intent queued, so open() can still take it; the same intent is
            // handed back later together with the result.
            Intent request = shadowOf(screen).peekNextStartedActivity();
            Activity activation = open(screen);
            // Dashes are stripped and the characters are appended one at a time, so
            // ABCD-EFGH-IJKL-MNOP arrives as 16 separate appends, as if typed on a keyboard.
            for (char c : code.replace("-", "").toCharArray()) ((EditText) activation.findViewById(R.id.et_card_number)).append(String.valueOf(c));
            activation.findViewById(R.id.btn_Unlock).performClick();
            // Blocks until the activation screen finishes; only after that is its result code
            // final.
            AcmsServer.await(activation::isFinishing);
            // Robolectric does not deliver the result on its own, so the main screen receives it
            // by hand, with the request intent and the activation screen's result code.
            shadowOf(screen).receiveResult(request, shadowOf(activation).getResultCode(), null);
            // Gives the main screen two seconds of looper time to show the new card before it is
            // printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        System.out.println("On screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The size comes from the decor view, which open() made visible and so laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /** Runs the main looper until the activity starts the next screen, and starts that screen. */
    private static Activity open(Activity from) throws ClassNotFoundException {
        // Two seconds of looper time let posts delayed by up to that long run and start the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes the intent from the queue; if no activity was started it
        // returns null, and the next line ends the test with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is taken from the intent's component name, so only explicit intents can be
        // followed.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the views get laid out and drawn; idle() then runs
        // whatever the resumed activity posted.
        Activity screen = Robolectric.buildActivity(type, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * A hidden view is skipped together with its whole subtree; only this view's visibility flag
     * is checked, not whether it actually lies on screen.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
