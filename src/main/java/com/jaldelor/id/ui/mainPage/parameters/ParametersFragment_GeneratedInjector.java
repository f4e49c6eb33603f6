/*
 * Declares the one method through which a ParametersFragment receives its injected members.
 */
package com.jaldelor.id.ui.mainPage.parameters;

public interface ParametersFragment_GeneratedInjector {
  void injectParametersFragment(ParametersFragment parametersFragment);
}
