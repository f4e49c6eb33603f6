/*
 * Provides WizzardViewModel objects from one shared factory, and each get or newInstance call
 * constructs a new view model with no arguments.
 */
package com.jaldelor.id.ui.wizzard;

import dagger.internal.Factory;

public final class WizzardViewModel_Factory implements Factory<WizzardViewModel> {
  @Override
  public WizzardViewModel get() {
    return newInstance();
  }

  public static WizzardViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WizzardViewModel newInstance() {
    return new WizzardViewModel();
  }

  /**
   * The single factory is made when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final WizzardViewModel_Factory INSTANCE = new WizzardViewModel_Factory();
  }
}
