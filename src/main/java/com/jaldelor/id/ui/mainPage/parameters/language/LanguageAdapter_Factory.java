/*
 * Supplies LanguageAdapter objects through one shared factory, and get and newInstance both build
 * a new adapter with no arguments on every call.
 */
package com.jaldelor.id.ui.mainPage.parameters.language;

import dagger.internal.Factory;

public final class LanguageAdapter_Factory implements Factory<LanguageAdapter> {
  @Override
  public LanguageAdapter get() {
    return newInstance();
  }

  public static LanguageAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageAdapter newInstance() {
    return new LanguageAdapter();
  }

  /**
   * This holder class loads only when create() first runs, and the single factory is made then.
   */
  private static final class InstanceHolder {
    private static final LanguageAdapter_Factory INSTANCE = new LanguageAdapter_Factory();
  }
}
