/*
 * Holds one biometric template tied to a card number; the constructor sets every field and
 * toString prints them all, showing featureLength as featureLen.
 */
package com.melteza.sdk;

public class BioTemplate {

    String cardNumber;

    int bioType;

    String feature;

    int featureLength;

    public BioTemplate(String cardNumber, int bioType, String feature, int featureLength) {
        this.cardNumber = cardNumber;
        this.bioType = bioType;
        this.feature = feature;
        this.featureLength = featureLength;
    }

    @Override
    public String toString() {
        return "BioTemplate{" +
                "cardNumber='" + cardNumber + '\'' +
                ", bioType=" + bioType +
                ", feature='" + feature + '\'' +
                ", featureLen=" + featureLength +
                '}';
    }
}
