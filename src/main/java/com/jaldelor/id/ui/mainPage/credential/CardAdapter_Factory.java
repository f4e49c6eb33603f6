/*
 * Supplies CardAdapter objects to Dagger: create() returns one shared factory, and every get()
 * builds a new adapter.
 */
package com.jaldelor.id.ui.mainPage.credential;

import dagger.internal.Factory;

public final class CardAdapter_Factory implements Factory<CardAdapter> {
  @Override
  public CardAdapter get() {
    return newInstance();
  }

  public static CardAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardAdapter newInstance() {
    return new CardAdapter();
  }

  /**
   * The nested holder makes the single factory instance lazy and thread-safe through class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final CardAdapter_Factory INSTANCE = new CardAdapter_Factory();
  }
}
