/*
 * Immutable pair set once by the constructor; readers check errorCode before relying on parameter.
 */
package com.quatetor.connect.sdk;

/**
 * A device parameter read back: the error code (0 on success) and the parameter's text.
 */
public class ParameterValue {
    public final int errorCode;
    public final String parameter;

    public ParameterValue(int errorCode, String parameter) {
        this.errorCode = errorCode;
        this.parameter = parameter;
    }
}
