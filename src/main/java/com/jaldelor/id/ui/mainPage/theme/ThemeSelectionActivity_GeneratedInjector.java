/*
 * Declares the one method through which a ThemeSelectionActivity receives its injected members.
 */
package com.jaldelor.id.ui.mainPage.theme;

public interface ThemeSelectionActivity_GeneratedInjector {
  void injectThemeSelectionActivity(ThemeSelectionActivity themeSelectionActivity);
}
