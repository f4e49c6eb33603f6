/*
 * Declares the one method through which an ActivityFullScreenQRCode receives its injected
 * dependencies.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

public interface ActivityFullScreenQRCode_GeneratedInjector {
  void injectActivityFullScreenQRCode(ActivityFullScreenQRCode activityFullScreenQRCode);
}
