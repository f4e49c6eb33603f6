/*
 * Runs the SDK's card store under Robolectric on cards fed in as the server would answer them.
 * storeCard builds the activation JSON, with keys wrapped by serverKey, and runs DbTask's add path
 * directly. The tests then read the cards back through the CredentialVerification singleton to
 * list, set as default and delete them, to build and check QR frames, to decode a QR code, and to
 * recover saved keys. setUp sets the ACMSServer preference to a loopback address and initialises
 * FirebaseApp before every test.
 */
package com.melteza.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialVerificationTest {
    /**
     * Each is exactly 16 bytes, and its getBytes() is the key handed to AesCipher.
     */
    private static final String QR = "qr-key-16-bytes!", BLE = "ble-key-16bytes!", CONNECT = "connect-key-16b!";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppPrefs.putString(ctx, "ACMSServer", "http://127.0.0.1:9/");
        FirebaseApp.initializeApp(ctx);
    }

    /** A key as the server sends it: under the native key, and under the QR key first when inner. */
    private static String serverKey(String key, boolean inner) throws Exception {
        // The QR key itself gets only the outer layer (inner false). The BLE, NFC and connect keys
        // are first encrypted under the QR key, then the whole is encrypted under
        // CardKeyUtils.getKey() and Base64-encoded.
        byte[] k = inner ? AesCipher.encrypt(key.getBytes(), QR.getBytes()) : key.getBytes();
        return Base64.encodeToString(AesCipher.encrypt(k, CardKeyUtils.getKey().getBytes()), Base64.DEFAULT);
    }

    /** Stores a card through the activation path's DbTask, fed as the decrypted server answer. */
    private void storeCard(String cn, String type, int bits, String hex, String template) throws Exception {
        // hexCardNumber and cardTemplateId become JSON null when absent. displayCardNumber is the
        // decimal value of the hex number, so "00012345" gives 0x12345 = 74565; without a hex
        // number it is the card number itself. "T1" matches the id in template().
        String json = "{\"cardDetail\":{\"cardNumber\":\"" + cn + "\",\"cardType\":\"" + type + "\",\"wiegandBits\":" + bits
                + ",\"hexCardNumber\":" + (hex == null ? null : "\"" + hex + "\"") + ",\"displayCardNumber\":\""
                + (hex == null ? cn : new BigInteger(hex, 16).toString()) + "\",\"validFrom\":\"2020-01-01 00:00:00\","
                + "\"validTill\":\"2099-01-01 00:00:00\",\"bioTypes\":[{\"bioType\":\"1\",\"amount\":1}],\"cardTemplateId\":"
                + (template == null ? null : "\"T1\"") + ",\"qrKey\":\"" + serverKey(QR, false) + "\",\"bleKey\":\""
                + serverKey(BLE, true) + "\",\"nfcKey\":\"" + serverKey(BLE, true) + "\",\"connectKey\":\"" + serverKey(CONNECT, true) + "\"}}";
        // Version, default flag and activation code are not in the JSON, so they are set by hand
        // on the parsed detail.
        CardActivationResult.CardDetail detail = new Gson().fromJson(json, CardActivationResult.Data.class).getCardDetail();
        detail.setVersion("1");
        detail.setDefault(Boolean.FALSE);
        detail.setActivationCode("CODE-" + cn);
        DbTask task = new DbTask(AppDatabaseProvider.getDatabase(ctx), "", CardCommand.ADD_CARD, "", 0, null);
        task.setCardData(ctx, detail, template == null ? null : new Gson().fromJson(template, TemplateResult.class).getData(), null);
        // run() is called directly, so the add runs on the test thread before storeCard returns.
        task.run();
    }

    /**
     * Template "T1", whose background image "IMG" the first test reads back as the card's
     * background.
     */
    private static String template() {
        StringBuilder elements = new StringBuilder();
        for (String e : new String[]{"name", "personnelId", "department", "designation", "personnelImage", "cardNumber"}) {
            elements.append(elements.length() == 0 ? "" : ",").append("\"").append(e).append("\":{\"type\":\"text\",\"label\":\"")
                    .append(e).append("\",\"content\":\"c\",\"visible\":true,\"position\":{\"x\":\"1\",\"y\":\"2\"},")
                    .append("\"style\":{\"fontSize\":12,\"fontFamily\":\"sans\",\"color\":\"#000\",\"bold\":true}}");
        }
        return "{\"code\":\"CMAI0000\",\"data\":{\"template\":{\"id\":\"T1\",\"templateName\":\"Blue\",\"version\":\"1\",\"textColor\":\"#FFF\","
                + "\"background\":{\"name\":\"bg\",\"image\":\"IMG\"},\"elements\":{" + elements + "}}}}";
    }

    /** The decrypted frame of a QR code, after checking the checksum behind its length. */
    private static byte[] frame(QRCode qr) throws Exception {
        // The first two bytes hold the frame length, which the tests compare through f[0]. The two
        // bytes after that length are the checksum of everything before them, including the length
        // field.
        assertEquals(0, qr.getErrorCode());
        byte[] f = AesCipher.decrypt(Base64.decode(qr.getEncodedQR(), Base64.DEFAULT), QR.getBytes());
        int len = ByteUtils.toInt(Arrays.copyOf(f, 2));
        assertArrayEquals(Checksum.calculate(Arrays.copyOf(f, len)), Arrays.copyOfRange(f, len, len + 2));
        return f;
    }

    @Test
    public void activatedCardIsListedSetDefaultAndDeleted() throws Exception {
        storeCard("1001", "Jaldelor", 64, null, template());
        CredentialVerification cv = CredentialVerification.getInstance(ctx);
        List<Credential> cards = cv.getCredentialList();
        assertEquals(1, cards.size());
        assertEquals("1001", cards.get(0).getCardNumber());
        assertEquals("IMG", cards.get(0).getBackgroundImage());
        assertFalse(cards.get(0).getIsDefault());
        assertTrue(cv.setDefaultCredential("1001"));
        assertTrue(cv.getCredentialList().get(0).getIsDefault());
        assertTrue(cv.deleteCredential("1001"));
        assertTrue(cv.getCredentialList().isEmpty());
        // Deleting the only card that uses T1 also removes the template row, and a second delete
        // of the same number gives false.
        assertNull(AppDatabaseProvider.getDatabase(ctx).templateDao().getTemplateById("T1"));
        assertFalse(cv.deleteCredential("1001"));
    }

    @Test
    public void encodeQRCodeGivesTheFrameOfEachCardType() throws Exception {
        storeCard("1002", "Wiegand", 26, "00012345", null);
        storeCard("1003", "Biometric", 26, "00012345", null);
        storeCard("1004", "Jaldelor", 64, null, null);
        CredentialVerification cv = CredentialVerification.getInstance(ctx);
        cv.getCredentialList();

        // Wiegand: format 1, type, bit count, card number padded to 5 bytes.
        byte[] f = frame(cv.encodeQRCode("1002"));
        assertEquals(16, f[0]);
        // The hex number 00012345 becomes the bytes 00 01 23 45, and the zero that pads it to five
        // bytes follows them at f[15]. f[3] to f[6] are not checked.
        assertArrayEquals(new byte[]{1, 1, 26, 5, 0, 0, 1, 0x23, 0x45, 0}, new byte[]{f[2], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15]});
        // Biometric with no template yet: format 2 enrolment frame ending in ENROLL_BIO and the bio type.
        QRCode bio = cv.encodeQRCode("1003");
        f = frame(bio);
        assertEquals("Enrolment", bio.getType());
        // f[9] holds the number length 4 and f[11] to f[14] hold 00 01 23 45, followed by 3 and
        // bio type 1 from bioTypes.
        assertArrayEquals(new byte[]{19, 2, 1, 26, 4, 0, 1, 0x23, 0x45, 3, 1}, new byte[]{f[0], f[2], f[7], f[8], f[9], f[11], f[12], f[13], f[14], f[15], f[16]});
        // Any other type: length 14, timestamp, the 8-byte card number.
        f = frame(cv.encodeQRCode("1004"));
        assertEquals(14, f[0]);
        // 1004 is 0x3EC, written as an 8-byte value at f[6] to f[13].
        assertArrayEquals(ByteUtils.hexToBytes("3ec", 8), Arrays.copyOfRange(f, 6, 14));
        // 9999 was never stored, so the result carries error code 101 instead of a frame.
        assertEquals(101, cv.encodeQRCode("9999").getErrorCode());
    }

    @Test
    public void decodeQRCodeAcceptsFrameAndFeatureLengthsWithTheirLowByteAbove0x7F() throws Exception {
        storeCard("1003", "Biometric", 26, "00012345", null);
        CredentialVerification cv = CredentialVerification.getInstance(ctx);
        cv.getCredentialList();
        byte[] feature = new byte[130];
        Arrays.fill(feature, (byte) 0x5A);
        // The lengths add up as 2+1+4+2+2+4+2+2+130 = 149. Both 149 (0x95) and 130 (0x82) have a
        // low byte above 0x7F, which is negative as a signed Java byte. After the 4-byte number
        // come 2 and bio type 1, then the feature length and the 130 feature bytes.
        byte[] data = ByteUtils.concat(ByteUtils.intToBytes(149, 2), new byte[]{2}, ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4),
                new byte[]{1, 26}, ByteUtils.intToBytes(4, 2), ByteUtils.hexToBytes("00012345", 4), new byte[]{2, 1}, ByteUtils.intToBytes(130, 2), feature);
        // The checksum is appended, then the whole is encrypted under the QR key and
        // Base64-encoded, which is the wrapping that frame() undoes.
        String qr = Base64.encodeToString(AesCipher.encrypt(ByteUtils.concat(data, Checksum.calculate(data)), QR.getBytes()), Base64.DEFAULT);

        assertEquals(0, cv.decodeQRCode(qr, "1003"));
        // A decode that returns 0 changes this card's next QR code from Enrolment to Verification.
        assertEquals("Verification", cv.encodeQRCode("1003").getType());
    }

    @Test
    public void savedCardKeysComeBackThroughTheKeystore() throws Exception {
        // The keys go in wrapped as the server sends them. The getters give back the plain
        // strings, so both layers are removed on the way.
        CardKeyUtils.saveCredentialKeys(ctx, "1", "2001", serverKey(BLE, true), serverKey(BLE, true), serverKey(QR, false), serverKey(CONNECT, true));
        assertEquals(BLE, CardKeyUtils.getBleKey(ctx, "2001"));
        assertEquals(QR, CardKeyUtils.getQrKey(ctx, "2001"));
        assertEquals("", CardKeyUtils.getBleKey(ctx, "2002"));
    }
}
