/*
 * Registers CredentialInfoViewModel with Hilt through two Dagger modules. KeyModule puts the view
 * model's fully qualified name into a set of strings, and BindsModule binds the view model into a
 * String-keyed ViewModel map under that same name.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CredentialInfoViewModel_HiltModules {
  private CredentialInfoViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel")
    public abstract ViewModel binds(CredentialInfoViewModel vm);
  }
}
