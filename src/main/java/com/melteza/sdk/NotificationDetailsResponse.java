/*
 * Gson model of a notification-details response whose data member arrives as plain text.
 * CardDetail and Data describe card entries, each field mapped to the JSON key of the same name.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationDetailsResponse {

    /**
     * Kept as a String, not as Data, so any JSON inside it needs its own parsing.
     */
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing
     * NotificationDetailsResponse instance.
     */
    public class CardDetail {

        @SerializedName("actionTime")
        private String actionTime;

        @SerializedName("cardNumber")
        private String cardNumber;

        @SerializedName("status")
        private String status;

        @SerializedName("validTill")
        private String validTill;

        public CardDetail() {
        }

        public String getActionTime() {
            return actionTime;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getValidTill() {
            return validTill;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setValidTill(String validTill) {
            this.validTill = validTill;
        }
    }

    public class Data {

        /**
         * Public as well as reachable through the accessors; Gson fills it from the cardDetail
         * key.
         */
        @SerializedName("cardDetail")
        public ArrayList<CardDetail> cardDetail;

        public Data() {
        }

        public ArrayList<CardDetail> getCardDetail() {
            return cardDetail;
        }

        public void setCardDetail(ArrayList<CardDetail> cardDetail) {
            this.cardDetail = cardDetail;
        }

    }
}
