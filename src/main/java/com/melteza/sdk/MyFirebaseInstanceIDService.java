/*
 * Applies card status changes pushed through Firebase Cloud Messaging to the stored credentials.
 * handleIntent reads a JSON array from the cardDetails extra and matches each entry to a stored
 * card by number. It renews or deletes that card only when the card's validFrom is earlier than
 * the entry's actionTime. Each change that CredentialVerification accepts is announced through
 * broadcastCardAction, while onMessageReceived and onNewToken only log.
 */
package com.melteza.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives FCM messages carrying card status changes and applies them to the stored credentials.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    public MyFirebaseInstanceIDService() {
    }

    /**
     * The broadcast uses action OPEN_NEW_ACTIVITY, and setPackage limits delivery to this app.
     * Title and message are copied from the push extras title and body, and isDefault is added
     * only when a credential is given.
     */
    private void broadcastCardAction(Bundle bundle, Credential credential, boolean isDelete, String cardNumber) {
        Intent cardActionIntent = new Intent();
        cardActionIntent.setAction("OPEN_NEW_ACTIVITY");
        cardActionIntent.setPackage(getPackageName());
        if (credential != null) {
            cardActionIntent.putExtra("isDefault", credential.getIsDefault());
        }
        cardActionIntent.putExtra("title", bundle.getString("title"));
        cardActionIntent.putExtra("isDelete", isDelete);
        cardActionIntent.putExtra("cardNumber", cardNumber);
        cardActionIntent.putExtra("message", bundle.getString("body"));
        sendBroadcast(cardActionIntent);
    }

    @Override
    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Read once per push and reused for every entry in the array.
        List<Credential> cardList = CredentialVerification.getInstance(this).getCredentialList();

        try {


            String cardDetails = bundle.getString("cardDetails");
            LogHelper.d("received notification");

            if (cardDetails != null) {
                LogHelper.d("received notification");
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(cardDetails);

                // A JSONException anywhere stops the rest of the array. A date ParseException only
                // skips the current entry, because it is caught inside the loop.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    JSONObject cardDetailsJson = new JSONObject(jsonObj.toString());
                    // optString gives an empty string for a missing action or cardNumber, so such
                    // entries match no case or no card and are left alone.
                    String action = cardDetailsJson.optString("action");
                    String actionDate = cardDetailsJson.has("actionTime")
                            ? cardDetailsJson.getString("actionTime")
                            : null;

                    String cardValidity = cardDetailsJson.optString("validTill", null);

                    String cardNumber = cardDetailsJson.optString("cardNumber");
                    Credential card = null;

                    if (cardNumber != null && !cardNumber.isEmpty()) {
                        card = CredentialVerification.getInstance(this).getCardFromList(cardList, cardNumber);
                    }
                    LogHelper.d("actionDate:" + actionDate);
                    // Entries without actionTime, or whose number matches no stored card, are
                    // ignored.
                    if (card != null && actionDate != null) {
//1.)activationTime < actionTime(from ACMS)
                        boolean succeeded = false;
                        // Both times are read as UTC in yyyy-MM-dd HH:mm:ss, so a validFrom in any
                        // other layout throws ParseException.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            Date cardActivationTime = format.parse(card.getValidFrom());
                            Date actionTime = format.parse(actionDate);
                            // The comparison is strict: a card activated at the same second as the
                            // action, or later, is untouched. For example, a validFrom one hour
                            // after actionTime skips the entry.
                            if (cardActivationTime.before(actionTime)) {
                                LogHelper.d("activation time is less than ACMS action Time");
                                switch (action) {
                                    case "Renew":
                                        if (card.getCardNumber() != null) {
                                            // Renew writes only when the push carries validTill
                                            // and it differs from the stored value; an identical
                                            // value neither updates nor broadcasts.
                                            if (cardValidity != null && !cardValidity.equals(card.getValidTill())) {
                                                succeeded = CredentialVerification.getInstance(this).updateCardValidity(card.getCardNumber(), cardValidity);
                                                if (succeeded)
                                                    broadcastCardAction(bundle, card, false, card.getCardNumber());
                                                else
                                                    LogHelper.d("UpdateCardValidity failed");
                                            }
                                        }
                                        break;
                                    // All three actions remove the card and broadcast with
                                    // isDelete set to true.
                                    case "Delete":
                                    case "Revoke":
                                    case "Lost":
                                        succeeded = CredentialVerification.getInstance(this).deleteCard(card);
                                        if (succeeded)
                                            broadcastCardAction(bundle, card, true, card.getCardNumber());
                                        else
                                            LogHelper.d("DeleteCard failed");
                                        break;
                                }
                            } else
                                LogHelper.d("Activation time exceeds or equal to  ACMS action time .");
                        } catch (ParseException e) {
                            LogHelper.e("Exception:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (JSONException e) {
            LogHelper.d("exception:" + e.getMessage());

            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null)
            LogHelper.d("received notification body: " + remoteMessage.getNotification().getBody());
        if (remoteMessage.getData().size() > 0) {
            LogHelper.d("received notification payload: " + remoteMessage.getData());
        }
    }


    /**
     * Logs the new FCM registration token.
     */
    @Override
    public void onNewToken(String token) {
        Log.e("MyFirebaseInstanceIDService:", token);
    }
}
