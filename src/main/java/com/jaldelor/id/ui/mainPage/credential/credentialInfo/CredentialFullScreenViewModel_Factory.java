/*
 * Supplies CredentialFullScreenViewModel objects to Dagger. create() returns a single lazily built
 * factory, while get() and newInstance() construct a new view model each time with no arguments.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import dagger.internal.Factory;

public final class CredentialFullScreenViewModel_Factory implements Factory<CredentialFullScreenViewModel> {
  @Override
  public CredentialFullScreenViewModel get() {
    return newInstance();
  }

  public static CredentialFullScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CredentialFullScreenViewModel newInstance() {
    return new CredentialFullScreenViewModel();
  }

  /**
   * The holder's static field is initialised once, on first use, which gives a lazy thread-safe
   * singleton without locking.
   */
  private static final class InstanceHolder {
    private static final CredentialFullScreenViewModel_Factory INSTANCE = new CredentialFullScreenViewModel_Factory();
  }
}
