/*
 * Gson-mapped status reply with a code, a message and a nested Status read from the JSON key
 * "Status"; it can also be written to and rebuilt from a Parcel.
 */
package com.melteza.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class CardStatus implements Parcelable {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Status data;

    public class Status {
        @SerializedName("Status")
        public String status;

    }

    /**
     * Reads in the same order writeToParcel writes; data is not parceled, so it is null after a
     * round trip.
     */
    protected CardStatus(Parcel in) {
        code = in.readString();
        message = in.readString();
    }

    public static final Creator<CardStatus> CREATOR = new Creator<CardStatus>() {
        @Override
        public CardStatus createFromParcel(Parcel in) {
            return new CardStatus(in);
        }

        @Override
        public CardStatus[] newArray(int size) {
            return new CardStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
    }
}
