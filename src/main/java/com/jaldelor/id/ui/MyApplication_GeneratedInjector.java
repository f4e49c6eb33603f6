/*
 * Declares the one method a component calls to inject a MyApplication.
 */
package com.jaldelor.id.ui;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
