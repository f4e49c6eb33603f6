/*
 * Supplies MenuOptionAdapter objects to Dagger: create() returns one shared factory, and every
 * get() builds a new adapter.
 */
package com.jaldelor.id.ui.mainPage;

import dagger.internal.Factory;

public final class MenuOptionAdapter_Factory implements Factory<MenuOptionAdapter> {
  @Override
  public MenuOptionAdapter get() {
    return newInstance();
  }

  public static MenuOptionAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuOptionAdapter newInstance() {
    return new MenuOptionAdapter();
  }

  /**
   * The holder class defers building the shared factory until create() first runs, relying on the
   * JVM's once-only class initialisation.
   */
  private static final class InstanceHolder {
    private static final MenuOptionAdapter_Factory INSTANCE = new MenuOptionAdapter_Factory();
  }
}
