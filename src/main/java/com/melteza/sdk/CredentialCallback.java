/*
 * Receives a list of credentials, a status code, or a single biometric template.
 */
package com.melteza.sdk;

import java.util.ArrayList;

interface CredentialCallback {
    public void onCredentials(ArrayList<Credential> credentials);

    public void onStatus(int statusCode);

    public void onTemplate(BioTemplate bioTemplate);
}
