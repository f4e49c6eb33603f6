package com.melteza.sdk;

class KeyValuePair {
    String name;

    String value;

    long timestamp;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
