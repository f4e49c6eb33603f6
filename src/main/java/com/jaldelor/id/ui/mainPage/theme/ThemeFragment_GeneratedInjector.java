/*
 * Declares the one method through which a ThemeFragment receives its injected members.
 */
package com.jaldelor.id.ui.mainPage.theme;

public interface ThemeFragment_GeneratedInjector {
  void injectThemeFragment(ThemeFragment themeFragment);
}
