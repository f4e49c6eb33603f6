/*
 * TemplateDaoImpl binds name and image as text or NULL and copies the stored key into id after
 * each read.
 */
package com.melteza.sdk;

/**
 * One row of table Background: a name and its image. The constructor leaves id at 0.
 */
class Background {
    String name;

    String image;

    long id;

    public Background(String name, String image) {
        this.name = name;
        this.image = image;
    }
}
