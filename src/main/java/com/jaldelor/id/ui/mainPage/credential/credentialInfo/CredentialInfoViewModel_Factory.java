/*
 * Supplies CredentialInfoViewModel objects to Dagger. create() hands out one shared factory, and
 * every get() or newInstance() call builds a new view model through its no-argument constructor.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import dagger.internal.Factory;

public final class CredentialInfoViewModel_Factory implements Factory<CredentialInfoViewModel> {
  @Override
  public CredentialInfoViewModel get() {
    return newInstance();
  }

  public static CredentialInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CredentialInfoViewModel newInstance() {
    return new CredentialInfoViewModel();
  }

  /**
   * The holder class creates INSTANCE on the first create() call, through the JVM's one-time class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final CredentialInfoViewModel_Factory INSTANCE = new CredentialInfoViewModel_Factory();
  }
}
