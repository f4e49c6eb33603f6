/*
 * Builds the app's dependency component tree by hand-wired classes. SingletonCImpl is the root and
 * is made once per Builder.build() from an ApplicationContextModule. The activity-retained,
 * activity, fragment, view, view-with-fragment, view-model and service components each come from
 * their own builder. Each builder holds the parent impls and checks its required seed values
 * before build(). Every child keeps references to all its ancestors, so any level can reach the
 * root's userPreferences() factory. Injection goes through per-type inject methods that call
 * MembersInjector helpers, and the only cached object is the retained component's
 * ActivityRetainedLifecycle.
 */
package com.jaldelor.id.ui;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.jaldelor.id.data.preferance.UserPreferences;
import com.jaldelor.id.ui.consents.AccessTermsOfUseActivity;
import com.jaldelor.id.ui.consents.DocLoadingFragment;
import com.jaldelor.id.ui.consents.DocumentViewActivity;
import com.jaldelor.id.ui.mainPage.MainActivity;
import com.jaldelor.id.ui.mainPage.MainActivity_MembersInjector;
import com.jaldelor.id.ui.mainPage.MenuOptionAdapter;
import com.jaldelor.id.ui.mainPage.credential.CardAdapter;
import com.jaldelor.id.ui.mainPage.credential.CredentialFragment;
import com.jaldelor.id.ui.mainPage.credential.CredentialFragment_MembersInjector;
import com.jaldelor.id.ui.mainPage.credential.DeeplinkActivity;
import com.jaldelor.id.ui.mainPage.credential.DeeplinkActivity_MembersInjector;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.ActivityFullScreenQRCode;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.ActivityFullScreenQRCode_MembersInjector;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoActivity;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.DeviceListActivity;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.bioCodeActivation.ActivityBioActivation;
import com.jaldelor.id.ui.mainPage.parameters.ParametersFragment;
import com.jaldelor.id.ui.mainPage.parameters.ParametersFragment_MembersInjector;
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageActivity;
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageActivity_MembersInjector;
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageAdapter;
import com.jaldelor.id.ui.mainPage.quickguide.QuickGuideFragment;
import com.jaldelor.id.ui.mainPage.theme.ThemeFragment;
import com.jaldelor.id.ui.mainPage.theme.ThemeFragment_MembersInjector;
import com.jaldelor.id.ui.mainPage.theme.ThemeSelectionActivity;
import com.jaldelor.id.ui.splash.SplashActivity;
import com.jaldelor.id.ui.wizzard.WizzardIntroActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger's implementation of the component tree declared in MyApplication_HiltComponents, written
 * by Dagger's component processor from that file. Hilt_MyApplication builds the root from the
 * application context; each child component is built on demand through its Builder. UserPreferences
 * and the adapters are unscoped, so every injection gets a new instance.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
  /**
   * Private, so the class is used only through the static builder().
   */
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root needs. Calling build() before applicationContextModule(...)
   * makes checkBuilderRequirement throw an IllegalStateException naming ApplicationContextModule.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here with a NullPointerException, not later at build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call makes a new SingletonCImpl, so the app has one root only if the caller builds once
     * and keeps the result.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Obtained from SingletonCImpl.retainedComponentBuilder(), which returns a new builder on every
   * call, so no seed value carries over from one retained component to the next.
   */
  private static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      // Setter order is free, but calling build() before savedStateHandleHolder(...) throws here.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Carries both ancestors so the ActivityCImpl it builds can hand them on to its fragment, view
   * and view-model builders.
   */
  private static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with a NullPointerException; a missing one fails only at
      // build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Obtained from ActivityCImpl.fragmentComponentBuilder(), so every fragment component shares its
   * activity's ActivityCImpl and, through it, the retained and root components.
   */
  private static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * The deepest builder. It is reached only from FragmentCImpl.viewWithFragmentComponentBuilder()
   * and needs all four ancestor impls plus the view passed to view().
   */
  private static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder, but it hangs the view directly off the activity component, with
   * no fragment in the chain.
   */
  private static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Its parent is the activity-retained component, not the activity component. Both seed values
   * are required, and build() checks them in order: with neither set, the error names
   * SavedStateHandle, not ViewModelLifecycle.
   */
  private static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services hang directly off the root, so SingletonCImpl is the only ancestor this builder
   * carries.
   */
  private static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps its four ancestors but declares no bindings or inject methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-level injector. Inject methods for fragments with fields delegate to private helpers
   * ending in 2. Those for DocLoadingFragment and QuickGuideFragment are empty, so those fragments
   * get nothing from here.
   */
  private static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectDocLoadingFragment(DocLoadingFragment docLoadingFragment) {
    }

    @Override
    public void injectCredentialFragment(CredentialFragment credentialFragment) {
      // The helper's return value is ignored; only its side effects on the instance matter.
      injectCredentialFragment2(credentialFragment);
    }

    @Override
    public void injectParametersFragment(ParametersFragment parametersFragment) {
      injectParametersFragment2(parametersFragment);
    }

    @Override
    public void injectQuickGuideFragment(QuickGuideFragment quickGuideFragment) {
    }

    @Override
    public void injectThemeFragment(ThemeFragment themeFragment) {
      injectThemeFragment2(themeFragment);
    }

    /**
     * Delegates to the host activity, so a fragment's factory factory is built the same way as its
     * activity's: empty key map, fresh ViewModelCBuilder over the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component down, so views created inside the fragment see the
      // fragment, activity, retained and root components.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The CardAdapter is made here with its no-argument constructor. The UserPreferences comes
     * from the root's factory method, so each call sets a new pair on the fragment.
     */
    private CredentialFragment injectCredentialFragment2(CredentialFragment instance) {
      CredentialFragment_MembersInjector.injectMAdapter(instance, new CardAdapter());
      CredentialFragment_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferences());
      return instance;
    }

    /**
     * ParametersFragment and ThemeFragment below each receive only a UserPreferences from the
     * root.
     */
    private ParametersFragment injectParametersFragment2(ParametersFragment instance) {
      ParametersFragment_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferences());
      return instance;
    }

    private ThemeFragment injectThemeFragment2(ThemeFragment instance) {
      ThemeFragment_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferences());
      return instance;
    }
  }

  /**
   * Like ViewWithFragmentCImpl, it holds its ancestors only; nothing is bound at view level.
   */
  private static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Activity-level injector and parent of fragment and view components. Only MainActivity,
   * DeeplinkActivity, ActivityFullScreenQRCode and LanguageActivity have fields set; the other
   * activity inject methods do nothing.
   */
  private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectAccessTermsOfUseActivity(AccessTermsOfUseActivity accessTermsOfUseActivity) {
    }

    @Override
    public void injectDocumentViewActivity(DocumentViewActivity documentViewActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectDeeplinkActivity(DeeplinkActivity deeplinkActivity) {
      injectDeeplinkActivity2(deeplinkActivity);
    }

    @Override
    public void injectActivityFullScreenQRCode(ActivityFullScreenQRCode activityFullScreenQRCode) {
      injectActivityFullScreenQRCode2(activityFullScreenQRCode);
    }

    @Override
    public void injectCredentialInfoActivity(CredentialInfoActivity credentialInfoActivity) {
    }

    @Override
    public void injectDeviceListActivity(DeviceListActivity deviceListActivity) {
    }

    @Override
    public void injectActivityBioActivation(ActivityBioActivation activityBioActivation) {
    }

    @Override
    public void injectLanguageActivity(LanguageActivity languageActivity) {
      injectLanguageActivity2(languageActivity);
    }

    @Override
    public void injectThemeSelectionActivity(ThemeSelectionActivity themeSelectionActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectWizzardIntroActivity(WizzardIntroActivity wizzardIntroActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new InternalFactoryFactory on every call, pairing the empty key map with a fresh
      // ViewModelCBuilder over this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<Class<?>, Boolean>emptyMap(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Empty: the view models' _HiltModules bind into String-keyed collections without Hilt's
     * qualifiers, which HiltViewModelFactory does not read, so it hands every view model to the
     * default factory, which calls the no-argument constructor.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return Collections.<Class<?>, Boolean>emptyMap();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Rooted at the retained component rather than this activity component, so a view-model
      // component never holds the ActivityCImpl.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call, each bound to this same ActivityCImpl, so sibling fragments share
      // one activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views created this way see the activity and above, but no fragment component.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // A new MenuOptionAdapter per injection; MainActivity receives no UserPreferences from this
      // component.
      MainActivity_MembersInjector.injectMAdapter(instance, new MenuOptionAdapter());
      return instance;
    }

    /**
     * DeeplinkActivity and ActivityFullScreenQRCode below each receive one UserPreferences from
     * the root's factory method.
     */
    private DeeplinkActivity injectDeeplinkActivity2(DeeplinkActivity instance) {
      DeeplinkActivity_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferences());
      return instance;
    }

    private ActivityFullScreenQRCode injectActivityFullScreenQRCode2(
        ActivityFullScreenQRCode instance) {
      ActivityFullScreenQRCode_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferences());
      return instance;
    }

    private LanguageActivity injectLanguageActivity2(LanguageActivity instance) {
      // LanguageActivity receives only a new LanguageAdapter.
      LanguageActivity_MembersInjector.injectMAdapter(instance, new LanguageAdapter());
      return instance;
    }
  }

  /**
   * Both of its maps are empty, so this component supplies no view model providers, plain or
   * assisted.
   */
  private static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.<Class<?>, Provider<ViewModel>>emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  /**
   * Parent of the activity and view-model components. Its only binding is
   * ActivityRetainedLifecycle, cached once per retained component.
   */
  private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private dagger.internal.Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs in the constructor so the provider field is set before getActivityRetainedLifecycle()
      // can be called; without it that call would dereference null.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the switching provider create the lifecycle on the first get() and
      // return that same object afterwards, giving one lifecycle per retained component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Every call goes through the DoubleCheck, so repeated calls on one retained component
      // return the same ActivityRetainedLifecycle.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A single provider class that picks its binding by the integer id given at construction; this
     * component uses only id 0.
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is ever passed in here. Any other id throws an AssertionError carrying that id
        // instead of returning null.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Declares nothing beyond its link to the root, so no service members are injected through it.
   */
  private static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Root component. It holds the application context module, injects MyApplication, and returns a
   * new retained or service builder per call, each bound to this root.
   */
  private static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;

    }

    /**
     * Unscoped, so each caller gets its own UserPreferences over the application context.
     */
    private UserPreferences userPreferences() {
      return new UserPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public void injectMyApplication(MyApplication myApplication) {
      // Called once from Hilt_MyApplication, whose injected flag stops repeat calls.
      injectMyApplication2(myApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no module sets a flag for the fragment context behaviour, so Hilt's own
      // default applies.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private MyApplication injectMyApplication2(MyApplication instance) {
      // MyApplication gets its own UserPreferences, separate from those handed to activities and
      // fragments.
      MyApplication_MembersInjector.injectUserPreferences(instance, userPreferences());
      return instance;
    }
  }
}
