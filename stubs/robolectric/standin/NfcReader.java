package standin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.nfc.cardemulation.HostApduService;

import app.ble.firmware.AesCipher;
import app.ble.firmware.Crc16;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Stand-in for an NFC door reader together with the phone's NFC stack that routes its APDUs to the app's
 * HostApduService, neither of which can be had here. Each tap does what the stack does: finds the service the
 * manifest declares for HOST_APDU_SERVICE (guarded by BIND_NFC_SERVICE, with an aid-filter for the reader's AID),
 * creates and binds it, hands it SELECT AID 000000DC99FE and then the reader's 00 DA result command, and
 * deactivates it with DEACTIVATION_LINK_LOSS. The reader decrypts the reply with the NFC key of each card it was
 * given, reads the frame from its length field, checks its checksum and layout, and reports the card number read.
 */
public class NfcReader {
    public static final String AID = "000000DC99FE";
    private static final byte[] SELECT_AID = {0x00, (byte) 0xA4, 0x04, 0x00, 0x06, 0x00, 0x00, 0x00, (byte) 0xDC, (byte) 0x99, (byte) 0xFE, 0x00};
    private static final byte GRANTED = 0, UNREADABLE = 5;
    private final Map<String, String> keys = new LinkedHashMap<>();

    /** A card whose NFC key the reader knows. */
    public NfcReader knowCard(String cardNumber, String nfcKey) {
        keys.put(nfcKey, cardNumber);
        return this;
    }

    /** The phone is held to the reader: the card number read from its answer, or null when it gave no valid frame. */
    public String tap(Context context) throws Exception {
        HostApduService service = bind(context);
        // Only the value that processCommandApdu returns is read here. A service that returns null
        // and answers later through sendResponseApdu, as the Android API allows, is taken to have
        // given no frame. The platform's NFC stack instead forwards that later answer to the
        // reader.
        byte[] reply = service.processCommandApdu(SELECT_AID, null);
        String card = null;
        boolean frame = reply != null && reply.length >= 16 && reply.length % 16 == 0;
        for (Map.Entry<String, String> known : keys.entrySet()) {
            card = frame ? read(AesCipher.process(reply, known.getKey().getBytes(), Cipher.DECRYPT_MODE)) : null;
            if (card != null && card.equals(known.getValue())) break;
            card = null;
        }
        if (frame) { // the reader tells the phone its result: 00 DA 00 00, one data byte
            byte result = card != null ? GRANTED : UNREADABLE;
            service.processCommandApdu(new byte[]{0x00, (byte) 0xDA, 0x00, 0x00, 0x01, result}, null);
        }
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        return card;
    }

    /**
     * A frame: length (2, low byte first, counting the frame without its checksum), then either time (4) and the
     * card number (8), or 01, time (4), message type 01 (Wiegand), bit count, card length (2) and the card
     * number's bytes (the number in its first (bits + 7) / 8); then the checksum (2), then zero padding.
     */
    private static String read(byte[] plain) {
        int length = (plain[0] & 0xFF) | (plain[1] & 0xFF) << 8;
        if (length < 2 || length + 2 > plain.length
                || !Arrays.equals(Arrays.copyOfRange(plain, length, length + 2), Crc16.computeCrc(Arrays.copyOf(plain, length)))
                || new BigInteger(1, Arrays.copyOfRange(plain, length + 2, plain.length)).signum() != 0) {
            return null;
        }
        if (length == 14) {
            return new BigInteger(1, Arrays.copyOfRange(plain, 6, 14)).toString();
        }
        int bytes = ((plain[8] & 0xFF) + 7) / 8, cardLength = length > 11 ? (plain[9] & 0xFF) | (plain[10] & 0xFF) << 8 : -1;
        if (plain[2] != 0x01 || plain[7] != 0x01 || cardLength != length - 11 || bytes > cardLength) {
            return null;
        }
        return new BigInteger(1, Arrays.copyOfRange(plain, 11, 11 + bytes)).toString();
    }

    /** The service the manifest declares for the reader's AID, created and bound as the NFC stack binds it. */
    @SuppressWarnings("unchecked")
    private static HostApduService bind(Context context) throws Exception {
        Intent intent = new Intent(HostApduService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            if (!android.Manifest.permission.BIND_NFC_SERVICE.equals(info.serviceInfo.permission)
                    || !declares(info.serviceInfo.loadXmlMetaData(context.getPackageManager(), HostApduService.SERVICE_META_DATA))) {
                continue;
            }
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create().bind();
            return (HostApduService) controller.get();
        }
        throw new AssertionError("no HostApduService for AID " + AID);
    }

    private static boolean declares(XmlResourceParser xml) throws Exception {
        for (int event = xml == null ? XmlResourceParser.END_DOCUMENT : xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlResourceParser.START_TAG && xml.getName().equals("aid-filter")
                    && AID.equalsIgnoreCase(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name"))) {
                return true;
            }
        }
        return false;
    }
}
