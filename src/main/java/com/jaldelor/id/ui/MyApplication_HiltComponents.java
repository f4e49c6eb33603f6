/*
 * Describes the Dagger component tree for MyApplication as nested abstract classes and modules.
 * SingletonC is the root. Each builder module declares one child subcomponent and binds that
 * child's Builder to the matching Hilt builder interface, so installing the module in a parent
 * makes the child creatable from it. The chain runs from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC. Each component implements the injector
 * interfaces of the classes it injects, plus entry points that the library's managers use to reach
 * builders and factories.
 */
package com.jaldelor.id.ui;

import com.jaldelor.id.ui.consents.AccessTermsOfUseActivity_GeneratedInjector;
import com.jaldelor.id.ui.consents.DocLoadingFragment_GeneratedInjector;
import com.jaldelor.id.ui.consents.DocumentViewActivity_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.MainActivity_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.MenuOptionAdapter;
import com.jaldelor.id.ui.mainPage.credential.CardAdapter;
import com.jaldelor.id.ui.mainPage.credential.CredentialFragment_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.credential.CredentialViewModel_HiltModules;
import com.jaldelor.id.ui.mainPage.credential.DeeplinkActivity_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.ActivityFullScreenQRCode_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialFullScreenViewModel_HiltModules;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoActivity_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel_HiltModules;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.DeviceListActivity_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.DeviceListAdapter;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.bioCodeActivation.ActivityBioActivation_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.parameters.ParametersFragment_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageActivity_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageAdapter;
import com.jaldelor.id.ui.mainPage.quickguide.QuickGuideFragment_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.theme.ThemeFragment_GeneratedInjector;
import com.jaldelor.id.ui.mainPage.theme.ThemeSelectionActivity_GeneratedInjector;
import com.jaldelor.id.ui.splash.SplashActivity_GeneratedInjector;
import com.jaldelor.id.ui.wizzard.WizzardIntroActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation, since the outer class only groups the nested
   * modules and components.
   */
  private MyApplication_HiltComponents() {}

  /**
   * Listing ServiceC as a subcomponent makes ServiceC.Builder injectable in whichever component
   * installs this module. SingletonC installs it, so ServiceC is a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC installs this module, so ActivityRetainedC sits under the root and can use
   * singleton bindings.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, which places ActivityC below it.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module, so ViewModelC is a sibling of ActivityC rather
   * than its child. Under Dagger's parent-only lookup, view models cannot see activity-level
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so ViewC sees activity bindings and those above, but not
   * fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so FragmentC is a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, making ViewWithFragmentC the deepest level. It can use
   * fragment, activity, retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Leaf of the tree: it installs no modules and has no children, so it only exposes what its
   * ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects the five fragment types whose injector interfaces it implements. A fragment that needs
   * injection must have its injector interface added here. The ViewWithFragmentComponentBuilder
   * entry point lets views inside a fragment build ViewWithFragmentC from this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DocLoadingFragment_GeneratedInjector,
      CredentialFragment_GeneratedInjector,
      ParametersFragment_GeneratedInjector,
      QuickGuideFragment_GeneratedInjector,
      ThemeFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder in FragmentCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules, so a view built here sees only ActivityC bindings and those above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds each of the three view models' BindsModule plus the factory module, while their
   * KeyModules are installed in ActivityRetainedC. The ViewModelFactoriesEntryPoint is how the
   * library's HiltViewModelFactory reaches the bindings held in an instance of this component.
   */
  @Subcomponent(
      modules = {
          CredentialFullScreenViewModel_HiltModules.BindsModule.class,
          CredentialInfoViewModel_HiltModules.BindsModule.class,
          CredentialViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound in ViewModelCBuilderModule, so the retained component creates a new ViewModelC from
    // this builder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs the four adapter classes as modules, alongside the library's activity and default
   * view model factory modules and the builder modules for FragmentC and ViewC. It implements
   * twelve activity injector interfaces, one per injected activity. It also implements the entry
   * points used to get default view model factories, the view model creator, and the fragment and
   * view builders.
   */
  @Subcomponent(
      modules = {
          CardAdapter.class,
          DeviceListAdapter.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          LanguageAdapter.class,
          MenuOptionAdapter.class,
          MyApplication_HiltComponents.FragmentCBuilderModule.class,
          MyApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AccessTermsOfUseActivity_GeneratedInjector,
      DocumentViewActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      DeeplinkActivity_GeneratedInjector,
      ActivityFullScreenQRCode_GeneratedInjector,
      CredentialInfoActivity_GeneratedInjector,
      DeviceListActivity_GeneratedInjector,
      ActivityBioActivation_GeneratedInjector,
      LanguageActivity_GeneratedInjector,
      ThemeSelectionActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WizzardIntroActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound in ActivityCBuilderModule, which ActivityRetainedC installs, so an activity component
    // is built from a retained one.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CredentialFullScreenViewModel_HiltModules.KeyModule.class,
          CredentialInfoViewModel_HiltModules.KeyModule.class,
          CredentialViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          MyApplication_HiltComponents.ActivityCBuilderModule.class,
          MyApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder in the module SingletonC installs, and reached
    // through the builder entry point that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules of its own, so a service sees only singleton-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
