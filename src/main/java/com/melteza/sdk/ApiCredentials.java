package com.melteza.sdk;

/**
 * Holds a name and a value. The constructor leaves timestamp at 0.
 */
class ApiCredentials {
    String name;
    String value;
    long timestamp;

    public ApiCredentials(String cardUid, String cardFacility) {
        this.name = cardUid;
        this.value = cardFacility;
    }
}
