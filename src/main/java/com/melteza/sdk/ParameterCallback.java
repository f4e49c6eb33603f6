/*
 * Delivers a parameter request's error code and the returned parameter values.
 */
package com.melteza.sdk;

public interface ParameterCallback {
    void onParameter(int errorCode, ParameterResult.Data data);
}
