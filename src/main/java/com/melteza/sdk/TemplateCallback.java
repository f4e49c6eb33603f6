/*
 * Delivers a template result with its error code and card activation details.
 */
package com.melteza.sdk;

public interface TemplateCallback {
    void onTemplateCallback(int errorCode, TemplateResult result, CardActivationResult.CardDetail details);
}
