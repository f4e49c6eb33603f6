/*
 * Declares the one method through which an AccessTermsOfUseActivity receives its injected
 * dependencies.
 */
package com.jaldelor.id.ui.consents;

public interface AccessTermsOfUseActivity_GeneratedInjector {
  void injectAccessTermsOfUseActivity(AccessTermsOfUseActivity accessTermsOfUseActivity);
}
