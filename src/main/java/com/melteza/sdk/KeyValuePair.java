package com.melteza.sdk;

/**
 * One row of table Background: a name and its image. The constructor leaves id at 0.
 */
class KeyValuePair {
    String name;

    String image;

    long id;

    public KeyValuePair(String name, String image) {
        this.name = name;
        this.image = image;
    }
}
