/*
 * Declares the one method through which a QuickGuideFragment receives its injected members.
 */
package com.jaldelor.id.ui.mainPage.quickguide;

public interface QuickGuideFragment_GeneratedInjector {
  void injectQuickGuideFragment(QuickGuideFragment quickGuideFragment);
}
