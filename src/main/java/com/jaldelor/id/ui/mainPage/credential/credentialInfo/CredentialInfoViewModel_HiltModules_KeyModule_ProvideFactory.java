/*
 * Exposes CredentialInfoViewModel's KeyModule.provide as a Dagger Factory of String. Both get()
 * and the static provide() return the class-name constant after checkNotNullFromProvides, which
 * throws if the @Provides method returns null.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CredentialInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CredentialInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CredentialInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Sharing one instance is enough because the factory keeps no state.
   */
  private static final class InstanceHolder {
    private static final CredentialInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CredentialInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
