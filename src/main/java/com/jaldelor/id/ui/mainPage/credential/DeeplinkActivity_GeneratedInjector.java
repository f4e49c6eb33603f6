/*
 * Declares the one method through which a DeeplinkActivity receives its injected dependencies.
 */
package com.jaldelor.id.ui.mainPage.credential;

public interface DeeplinkActivity_GeneratedInjector {
  void injectDeeplinkActivity(DeeplinkActivity deeplinkActivity);
}
