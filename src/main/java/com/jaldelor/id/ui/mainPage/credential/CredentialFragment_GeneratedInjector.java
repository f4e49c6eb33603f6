package com.jaldelor.id.ui.mainPage.credential;

/**
 * Hilt's component implements this; calling it fills the fragment's injected fields.
 */
public interface CredentialFragment_GeneratedInjector {
  void injectCredentialFragment(CredentialFragment credentialFragment);
}
