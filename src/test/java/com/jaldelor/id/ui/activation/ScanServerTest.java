/*
 * Two Robolectric tests open the QR scanner from the activation screen, give it a code encoding
 * {"ACMS": url} for the local AcmsServer, return its result to ActivationActivity and press
 * Unlock, then check ACMSServer in pref_app. One test grants only the camera, refuses whatever is
 * then asked and feeds the code as a preview frame through the OpenedCamera shadow. The other
 * grants camera and image reading and supplies a PNG through a picked gallery URI. code() renders
 * the same QR matrix for both tests, and unlockWithResult is their shared ending.
 */
package com.jaldelor.id.ui.activation;

import com.jaldelor.id.ui.NewProcess;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldelor.id.R;
import com.jaldelor.id.view.qrcode.QRCodeScanActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import standin.AcmsServer;

/**
 * A QR holding {"ACMS": url}, seen by the camera or picked from the gallery, sets the server on the next Unlock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanServerTest.OpenedCamera.class)
public class ScanServerTest {
    /**
     * Side of the rendered QR in pixels; it must fit inside the 640x480 preview frame, leaving 240
     * and 80 pixels to split as margins.
     */
    private static final int SIDE = 400;
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;

    /** Robolectric's camera, remembering the one the scanner opened so the test can hold a frame up to it. */
    @Implements(Camera.class)
    public static class OpenedCamera extends ShadowCamera {
        /**
         * Static because the shadow's open() is static; it holds the last camera opened and stays
         * null until the scanner opens one.
         */
        public static Camera opened;

        @Implementation
        protected static Camera open() {
            // The assignment stores camera 0 before returning it to the scanner.
            return opened = ShadowCamera.open(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Preferences are written after NewProcess pointed the app at the server, overriding it;
        // commit() writes synchronously, so the value is in place before any activity reads it.
        acms = NewProcess.serverOnThisMachine();
        // The app starts pointed elsewhere (a closed local port); the scanned code points it at the stand-in.
        app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putString("ACMSServer", "http://127.0.0.1:9/").commit();
    }

    @Test
    public void cameraFrameSetsTheServerWithStorageRefused() throws Exception {
        // Only CAMERA is granted, so clicking iv_scan makes the screen request further
        // permissions, which the next line reads back.
        ActivationActivity activation = startActivation(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(activation).getLastRequestedPermission();
        // One DENIED entry for each permission asked, however many there are, so the test still
        // holds if the requested set changes.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Delivered by hand; the scanner must still start with these refused.
        activation.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);

        ShadowActivity.IntentForResult scan = shadowOf(activation).getNextStartedActivityForResult();
        // Checks that the explicit target is QRCodeScanActivity before building the scanner from
        // the same intent.
        assertEquals(new ComponentName(activation, QRCodeScanActivity.class), scan.intent.getComponent());
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan.intent).setup().get();
        // Preview frames are NV21, 640x480 (Robolectric's default preview size): the code goes in the luminance plane.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Every byte starts at 255, so the frame is white outside the code.
        Arrays.fill(frame, (byte) 255);
        BitMatrix code = code();
        // The 400x400 code is centred: the x offset is (640-400)/2 = 120 and the y offset is
        // (480-400)/2 = 40, so module pixel (0,0) lands at index 40*640+120 = 25720.
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                // Dark modules become 0 and light ones 255; (byte) 255 is -1 as a Java byte, which
                // has the same bit pattern.
                frame[(y + 40) * 640 + x + 120] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        ((ShadowCamera) shadowOf(OpenedCamera.opened)).invokePreviewCallback(frame);

        // Nothing waits here, so the scanner must already have set its result while it handled the
        // frame.
        unlockWithResult(activation, scan, scanner);
    }

    @Test
    public void galleryImageSetsTheServer() throws Exception {
        // Both permissions are granted up front, so the next activity started for a result is the
        // scanner itself.
        ActivationActivity activation = startActivation(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity.IntentForResult scan = shadowOf(activation).getNextStartedActivityForResult();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan.intent).setup().get();

        // An RGB image with black modules on white, built from the same matrix as the camera case.
        BufferedImage image = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = code();
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Any content URI works, because the content resolver is told which stream to return for
        // it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The PNG bytes are served for that URI, so the scanner reads them as the picked image.
        shadowOf(scanner.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        // The gallery button starts a chooser for a result, and that chooser's intent is answered
        // below.
        scanner.findViewById(R.id.iv_gallery).performClick();
        Intent chooser = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // Answered with RESULT_OK and the picked URI as data, which the scanner decodes and turns
        // into its own result.
        shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        unlockWithResult(activation, scan, scanner);
    }

    private ActivationActivity startActivation(String... granted) {
        // Permissions are granted before the activity is built, so its checks see them from the
        // start.
        shadowOf(app).grantPermissions(granted);
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        // Clicking iv_scan either requests permissions or starts the scanner, depending on what
        // was granted.
        activation.findViewById(R.id.iv_scan).performClick();
        return activation;
    }

    private BitMatrix code() throws Exception {
        // The URL is placed into the JSON by plain concatenation, so a url U becomes {"ACMS": "U"}
        // and must contain no quote or backslash; encode returns a SIDE by SIDE matrix here, as
        // the loops reading it expect.
        return new QRCodeWriter().encode("{\"ACMS\": \"" + acms.url() + "\"}", BarcodeFormat.QR_CODE, SIDE, SIDE);
    }

    private void unlockWithResult(ActivationActivity activation, ShadowActivity.IntentForResult scan,
                                  QRCodeScanActivity scanner) {
        // Hands the scanner's own result code and intent to the activation screen, as the system
        // would when the scanner returns.
        shadowOf(activation).receiveResult(scan.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        // No code is typed; only the server address saved on this click is checked.
        activation.findViewById(R.id.btn_Unlock).performClick();
        // The expected value is acms.url() exactly, so any change the app made to the URL while
        // saving it would fail this check.
        assertEquals(acms.url(), activation.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
                .getString("ACMSServer", ""));
    }
}
