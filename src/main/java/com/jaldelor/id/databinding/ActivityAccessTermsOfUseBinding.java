/*
 * Holds typed references to the views of the activity_access_terms_of_use layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in a ViewDataBinding helper, which builds the concrete subclass. That subclass passes the
 * views it finds to the protected constructor, where they are fixed in final fields. Overloads
 * without a component argument fill it with DataBindingUtil.getDefaultComponent().
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

/**
 * Abstract: callers receive a concrete subclass through inflate or bind, typed as this class.
 */
public abstract class ActivityAccessTermsOfUseBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnContinue;
  @NonNull
  public final CheckBox cbConsent;
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final ConstraintLayout main;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView tvEndUserAgreement;
  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Stores each view exactly as passed; _localFieldCount tells the base class how many observable
   * fields to track for this layout.
   */
  protected ActivityAccessTermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, CheckBox cbConsent, ConstraintLayout constraintLayout,
      ImageView imageView2, ConstraintLayout main, TextView title, TextView tvEndUserAgreement,
      TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.cbConsent = cbConsent;
    this.constraintLayout = constraintLayout;
    this.imageView2 = imageView2;
    this.main = main;
    this.title = title;
    this.tvEndUserAgreement = tvEndUserAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public static ActivityAccessTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters for its top view, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccessTermsOfUseBinding>inflateInternal(inflater, R.layout.activity_access_terms_of_use, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccessTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the top view's layout_ attributes are not turned into layout
    // parameters; whoever attaches the view has to supply them.
    return ViewDataBinding.<ActivityAccessTermsOfUseBinding>inflateInternal(inflater, R.layout.activity_access_terms_of_use, null, false, component);
  }

  public static ActivityAccessTermsOfUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccessTermsOfUseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of an inflated activity_access_terms_of_use layout; the cast
    // assumes the helper returned the binding for that layout id.
    return (ActivityAccessTermsOfUseBinding)bind(component, view, R.layout.activity_access_terms_of_use);
  }
}
