/*
 * Declares the one method through which a WizzardIntroActivity receives its injected members.
 */
package com.jaldelor.id.ui.wizzard;

public interface WizzardIntroActivity_GeneratedInjector {
  void injectWizzardIntroActivity(WizzardIntroActivity wizzardIntroActivity);
}
