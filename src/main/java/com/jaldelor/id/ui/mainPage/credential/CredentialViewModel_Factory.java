/*
 * Supplies CredentialViewModel objects to Dagger through a lazily created single factory. Every
 * get() or newInstance() call constructs a new view model with no arguments.
 */
package com.jaldelor.id.ui.mainPage.credential;

import dagger.internal.Factory;

public final class CredentialViewModel_Factory implements Factory<CredentialViewModel> {
  @Override
  public CredentialViewModel get() {
    return newInstance();
  }

  public static CredentialViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CredentialViewModel newInstance() {
    return new CredentialViewModel();
  }

  /**
   * Class initialisation creates INSTANCE once, the first time create() touches this holder.
   */
  private static final class InstanceHolder {
    private static final CredentialViewModel_Factory INSTANCE = new CredentialViewModel_Factory();
  }
}
