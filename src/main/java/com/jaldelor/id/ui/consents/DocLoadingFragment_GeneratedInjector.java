/*
 * Declares the one method through which a DocLoadingFragment receives its injected dependencies.
 */
package com.jaldelor.id.ui.consents;

public interface DocLoadingFragment_GeneratedInjector {
  void injectDocLoadingFragment(DocLoadingFragment docLoadingFragment);
}
