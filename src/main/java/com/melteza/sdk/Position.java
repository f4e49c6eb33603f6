/*
 * TemplateDaoImpl stores x and y as text or NULL, unparsed.
 */
package com.melteza.sdk;

/**
 * One row of table Position: x and y of a template element. The constructor leaves id at 0.
 */
class Position {
    String x;
    String y;
    long id;

    public Position(String x, String y) {
        this.x = x;
        this.y = y;
    }
}
