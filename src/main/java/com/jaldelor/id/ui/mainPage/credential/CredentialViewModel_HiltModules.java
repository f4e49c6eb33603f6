/*
 * Registers CredentialViewModel with Hilt through two Dagger modules. KeyModule adds the view
 * model's fully qualified class name to a set of strings, and BindsModule puts the view model into
 * a String-keyed ViewModel map under that same name.
 */
package com.jaldelor.id.ui.mainPage.credential;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CredentialViewModel_HiltModules {
  private CredentialViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jaldelor.id.ui.mainPage.credential.CredentialViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jaldelor.id.ui.mainPage.credential.CredentialViewModel")
    public abstract ViewModel binds(CredentialViewModel vm);
  }
}
