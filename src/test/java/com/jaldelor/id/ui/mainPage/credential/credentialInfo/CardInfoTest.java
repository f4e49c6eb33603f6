/*
 * Drives CredentialInfoActivity from the carousel. openInfo taps the information button, builds
 * card info from the intent Main started and then pauses and stops Main; close hands the finished
 * screen's result back and restarts Main, and every card info step sits between that pair. The
 * first test renames a card, flips its QR and remote switches, makes the second card default and
 * deletes one, checking the carousel and the SDK list after each. The second builds a bio frame
 * with a CRC, encrypts it with the card's QR key, draws it as a QR code into a camera preview and
 * scans a corrupted frame and then a good one.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaldelor.id.ui.mainPage.parameters.ParametersFragmentTest.reachable;
import static standin.AcmsServer.await;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldelor.id.R;
import com.jaldelor.id.ui.NewProcess;
import com.jaldelor.id.ui.activation.ScanServerTest.OpenedCamera;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.bioCodeActivation.ActivityBioActivation;
import com.jaldelor.id.ui.wizzard.WizzardIntroActivity;
import com.jaldelor.id.view.qrcode.QRCodeScanActivity;
import com.melteza.sdk.Credential;
import com.melteza.sdk.CredentialVerification;

import app.ble.firmware.AesCipher;
import app.ble.firmware.Crc16;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AcmsServer;

/**
 * Card info renames a card, turns its QR and remote switches, makes it the default card and deletes it; each
 * change shows back on the carousel and in the SDK's stored cards. Its bio row enrols a biometric card from a
 * scanned bio QR; the help slides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OpenedCamera.class)
public class CardInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AcmsServer acms;
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        acms = NewProcess.serverOnThisMachine();
    }

    @After
    public void tearDown() {
        // Pausing stops the carousel's QR timer between tests.
        if (screen != null) screen.pause();
    }

    @Test
    public void aliasSwitchesDefaultAndDeleteShowOnTheCarousel() {
        // Two cards are activated, so one can be made default and one deleted.
        for (String code : new String[]{"FRST-FRST-FRST-FRST", "SCND-SCND-SCND-SCND"}) {
            int[] result = {-1};
            CredentialVerification.getInstance(app).activateCredential(acms.issueCode(code).code, e -> result[0] = e);
            await(() -> result[0] == 0);
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // Waits until the first card's page shows its QR area.
        await(() -> row(0) != null && row(0).findViewById(R.id.cl_qr_code).getVisibility() == View.VISIBLE);

        CredentialInfoActivity info = openInfo();
        // Opens the alias dialog; its input_email field is filled with Office before saving.
        info.findViewById(R.id.cl_alias).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input_email)).setText("Office");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        // Both switches must pass reachable before they are clicked.
        assertTrue(reachable(info.mDataBinding.qrcodeSwitch) && reachable(info.mDataBinding.remoteModeSwitch));
        info.mDataBinding.qrcodeSwitch.performClick();
        // Each click is followed by an idle, so its listener finishes before the next change.
        shadowOf(Looper.getMainLooper()).idle();
        info.mDataBinding.remoteModeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.iv_back).performClick();
        // The back button finishes card info, and close returns its result to Main.
        close(info);
        await(() -> row(0) != null && "Office".contentEquals(((TextView) row(0).findViewById(R.id.tv_card_number)).getText()));
        // Both switch clicks show on Main: the QR area and the mcv_action card are gone.
        assertEquals(View.GONE, row(0).findViewById(R.id.cl_qr_code).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mcv_action).getVisibility());
        // Card numbers are read in the SDK's order before the default changes.
        String first = cards().get(0).getCardNumber(), second = cards().get(1).getCardNumber();

        main.findViewById(R.id.view_right).performClick();
        // Two seconds of looper time let the pager settle on page 1, so card info opens for the
        // second card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        info = openInfo();
        assertTrue(reachable(info.mDataBinding.swDefault));
        info.mDataBinding.swDefault.performClick();
        close(info);
        // The SDK lists the default card first.
        await(() -> second.equals(defaultCard()) && row(1) != null
                && "Office".contentEquals(((TextView) row(1).findViewById(R.id.tv_card_number)).getText()));
        // After the reorder the default card is on page 0 with its icon, and the renamed Office
        // card is on page 1 without it.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_default_icon).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_default_icon).getVisibility());

        info = openInfo();
        info.findViewById(R.id.iv_delete).performClick();
        // bt_right confirms the deletion dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        close(info);
        await(() -> carousel().getAdapter().getItemCount() == 1);
        assertEquals(1, cards().size());
        // The card that remains is the first one activated.
        assertEquals(first, cards().get(0).getCardNumber());
        openInfo().findViewById(R.id.iv_back).performClick();     // card info opens again after each change
    }

    @Test
    public void scannedBioQrEnrolsTheCardAndAMalformedOneShowsItsError() throws Exception {
        AcmsServer.Card card = acms.issueCode("BIOE-BIOE-BIOE-BIOE");
        // Marked Biometric with bio type 9 before activation, so the card first encodes an
        // Enrolment QR code.
        card.cardType = "Biometric";
        card.bioTypes = "[{\"bioType\":\"9\",\"amount\":1}]";
        int[] result = {-1};
        CredentialVerification.getInstance(app).activateCredential(card.code, e -> result[0] = e);
        await(() -> result[0] == 0);
        // Camera permission lets QRCodeScanActivity open the camera that OpenedCamera shadows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // Before enrolment the card's QR code is of type Enrolment; after a good scan it becomes
        // Verification.
        assertEquals("Enrolment", CredentialVerification.getInstance(app).encodeQRCode(card.cardNumber).getType());

        // The frame decodeQRCode reads: length, format, time, type, bits, card number, then the bio section and CRC.
        byte[] number = new BigInteger(card.cardNumber).toByteArray(), feature = "face-template".getBytes();
        // len counts every byte before the CRC, the length field included: 2 length, 1 format, 4
        // time, 1 type, 1 bits, 2 number length, 1 + 1 bio header and 2 feature length make 15.
        // With 13 bytes of "face-template" and a 3-byte number, len is 31 and the buffer 33;
        // toByteArray may add a leading zero byte to the number.
        int len = 15 + number.length + feature.length;
        // Multi-byte fields are little-endian, the time is in seconds, and the bio type 9 matches
        // the card's bioTypes.
        ByteBuffer frame = ByteBuffer.allocate(len + 2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) len).put((byte) 2)
                .putInt((int) (System.currentTimeMillis() / 1000)).put((byte) 1).put((byte) 26).putShort((short) number.length)
                .put(number).put((byte) 2).put((byte) 9).putShort((short) feature.length).put(feature);
        // The CRC over the first len bytes fills the two bytes left at the end.
        frame.put(Crc16.computeCrc(Arrays.copyOf(frame.array(), len)));
        byte[] broken = frame.array().clone();
        // Adding one to the CRC's last byte makes the check fail while the rest of the frame stays
        // the same.
        broken[len + 1]++;

        // The broken frame is scanned first: the CRC error shows and the card stays unenrolled.
        scanBioCode(card.qrKey, broken);
        assertEquals(app.getString(R.string.crc_check_failed), ShadowToast.getTextOfLatestToast());
        scanBioCode(card.qrKey, frame.array());
        assertEquals(app.getString(R.string.biocode_enrolment_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("Verification", CredentialVerification.getInstance(app).encodeQRCode(card.cardNumber).getType());
    }

    /** Card info's bio row, its help slides, then the scanner seeing the code; the result goes back to the carousel. */
    private void scanBioCode(String qrKey, byte[] frame) throws Exception {
        // The bio row is enabled once the card's QR code is there: the next one the timer renders after this point.
        Object shown = qrCode();
        // Compared by identity, so any new drawable counts as the next render.
        await(() -> qrCode() != null && qrCode() != shown);
        CredentialInfoActivity info = openInfo();
        assertTrue(info.mDataBinding.clBiometricRegisteration.isEnabled() && reachable(info.mDataBinding.clBiometricRegisteration));
        info.mDataBinding.clBiometricRegisteration.performClick();
        // The bio row starts ActivityBioActivation; the same intent later identifies the result
        // passed back.
        Intent intent = shadowOf(info).getNextStartedActivity();
        ActivityBioActivation bio = Robolectric.buildActivity(ActivityBioActivation.class, intent).setup().get();

        bio.findViewById(R.id.cl_wizard_btn).performClick();
        WizzardIntroActivity help = Robolectric.buildActivity(WizzardIntroActivity.class,
                shadowOf(bio).getNextStartedActivity()).setup().get();
        // Each slide's title must match its heading in order; Next after the last slide finishes
        // the help.
        String[] headings = app.getResources().getStringArray(R.array.headings);
        for (String heading : headings) {
            assertEquals(heading, ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
            help.findViewById(R.id.btn_Next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(help.isFinishing());

        bio.findViewById(R.id.cl_scan_btn).performClick();
        Intent scan = shadowOf(bio).getNextStartedActivity();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        // The frame is encrypted through AesCipher with the qrKey's bytes and Base64 encoded
        // without line breaks, giving the text the QR code carries.
        String text = Base64.encodeToString(AesCipher.process(frame, qrKey.getBytes(), Cipher.ENCRYPT_MODE), Base64.NO_WRAP);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // A white 640 by 480 preview in a YUV 4:2:0 size, 640 × 480 × 3 / 2 = 460,800 bytes; only
        // the luminance plane, the first 307,200 bytes, is drawn on.
        byte[] image = new byte[640 * 480 * 3 / 2];
        Arrays.fill(image, (byte) 255);
        // Dark modules become 0, offset so the 400 by 400 code sits centred: (640 - 400) / 2 = 120
        // across and (480 - 400) / 2 = 40 down.
        for (int y = 0; y < 400; y++) for (int x = 0; x < 400; x++) if (code.get(x, y)) image[(y + 40) * 640 + x + 120] = 0;
        ((ShadowCamera) shadowOf(OpenedCamera.opened)).invokePreviewCallback(image);
        shadowOf(Looper.getMainLooper()).idle();
        // Results are passed back by hand, from the scanner to the bio screen and then to card
        // info, each keyed by the intent that started it.
        shadowOf(bio).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(info).receiveResult(intent, shadowOf(bio).getResultCode(), shadowOf(bio).getResultIntent());
        close(info);
    }

    /** Taps the carousel's information button and starts the card info screen it asks for; Main stops meanwhile. */
    private CredentialInfoActivity openInfo() {
        shadowOf(main).clearNextStartedActivities();
        // The button must be enabled, since a disabled one would ignore the click.
        assertTrue(main.findViewById(R.id.iv_information).isEnabled());
        main.findViewById(R.id.iv_information).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CredentialInfoActivity info = Robolectric.buildActivity(CredentialInfoActivity.class, intent).setup().get();
        // Main is paused and stopped only after card info exists, so it is not left resumed behind
        // the new screen.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Hands the finished card info screen's result back to the carousel, which comes back to the front. */
    private void close(CredentialInfoActivity info) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        // The result goes to Main keyed by card info's launch intent.
        shadowOf(main).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        screen.restart().resume();
    }

    private List<Credential> cards() {
        return CredentialVerification.getInstance(app).getCredentialList();
    }

    private String defaultCard() {
        // Only TRUE counts; a null flag is treated as not default.
        for (Credential c : cards()) if (Boolean.TRUE.equals(c.getIsDefault())) return c.getCardNumber();
        return null;
    }

    private ViewPager2 carousel() {
        return main.findViewById(R.id.card_view_pager);
    }

    private Object qrCode() {
        // Returns the drawable itself, so callers can compare by identity.
        return row(0) == null ? null : ((ImageView) row(0).findViewById(R.id.iv_qr_code)).getDrawable();
    }

    private View row(int position) {
        // Measured and laid out on every call so the pager binds its pages; null when the position
        // is not bound.
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = ((RecyclerView) carousel().getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
