/*
 * Declares the one method through which a CredentialInfoActivity receives its injected
 * dependencies.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

public interface CredentialInfoActivity_GeneratedInjector {
  void injectCredentialInfoActivity(CredentialInfoActivity credentialInfoActivity);
}
