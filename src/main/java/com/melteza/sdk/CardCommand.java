/*
 * Enumerates seven card command constants; ordinals follow declaration order.
 */
package com.melteza.sdk;

enum CardCommand {
    GET_LIST,
    ADD_CARD,
    SET_DEFAULT,
    DELETE_CARD,
    UPDATE_CARD,
    ADD_BIOTEMPLATE,
    GET_BIOTEMPLATE,
}
