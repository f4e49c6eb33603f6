/*
 * Declares the one method through which an ActivityBioActivation receives its injected members.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo.bioCodeActivation;

public interface ActivityBioActivation_GeneratedInjector {
  void injectActivityBioActivation(ActivityBioActivation activityBioActivation);
}
