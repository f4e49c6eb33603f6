/*
 * Declares the one method through which a LanguageActivity receives its injected members.
 */
package com.jaldelor.id.ui.mainPage.parameters.language;

public interface LanguageActivity_GeneratedInjector {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
