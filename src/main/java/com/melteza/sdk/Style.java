/*
 * TemplateDaoImpl stores bold as 1, 0 or NULL and the three style strings as text or NULL.
 */
package com.melteza.sdk;

/**
 * One row of table Style. The constructor leaves id at 0, and bold may be null.
 */
class Style {
    String fontSize;
    String fontFamily;
    String color;
    Boolean bold;
    long id;

    public Style(String fontSize, String fontFamily, String color, Boolean bold) {
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.color = color;
        this.bold = bold;
    }
}
