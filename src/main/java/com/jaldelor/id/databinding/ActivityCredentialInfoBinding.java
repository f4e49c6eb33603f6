/*
 * Exposes the views of the activity_credential_info layout as final, non-null fields and holds the
 * CredentialInfoViewModel the layout is bound to. The protected constructor receives every view
 * from a concrete subclass and stores them unchanged. The view model is set through the abstract
 * setViewModel and read back through getViewModel. The static inflate and bind factories route
 * through ViewDataBinding helpers, which create that subclass; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel;
import com.jaldelor.id.utils.RoundedTopBitmapConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract both because construction belongs to a subclass and because setViewModel has no body
 * here.
 */
public abstract class ActivityCredentialInfoBinding extends ViewDataBinding {

  @NonNull
  public final TextView activatedTextView;
  @NonNull
  public final TextView cardNoTextView;
  /**
   * cl1 is typed as RoundedTopBitmapConstraintLayout, so the layout must declare that class at
   * this id for the subclass cast to succeed.
   */
  @NonNull
  public final RoundedTopBitmapConstraintLayout cl1;
  @NonNull
  public final ConstraintLayout clActivated;
  @NonNull
  public final ConstraintLayout clAlias;
  @NonNull
  public final ConstraintLayout clBioRegisterationView;
  @NonNull
  public final ConstraintLayout clBiometricRegisteration;
  @NonNull
  public final ConstraintLayout clCardNumber;
  @NonNull
  public final ConstraintLayout clDefaultCard;
  @NonNull
  public final ConstraintLayout clExpired;
  @NonNull
  public final ConstraintLayout clQrcode;
  @NonNull
  public final ConstraintLayout clRemoteMode;
  @NonNull
  public final ConstraintLayout clToolbar;
  /**
   * MaterialCardView comes from the Material Components library, so inflating this layout needs
   * that library present.
   */
  @NonNull
  public final MaterialCardView cvPersonImage;
  @NonNull
  public final TextView expiredTextView;
  @NonNull
  public final ImageView ivArrow;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivCompanyImg;
  @NonNull
  public final ImageView ivDefaultIcon;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final ImageView ivFaceRecognization;
  @NonNull
  public final ImageView ivNextArrow;
  @NonNull
  public final ImageView ivPalmRecognization;
  @NonNull
  public final ImageView personImg;
  /**
   * qrcodeSwitch, remoteModeSwitch and swDefault are framework android.widget.Switch views, not
   * AndroidX SwitchCompat, so the layout must use the same class.
   */
  @NonNull
  public final Switch qrcodeSwitch;
  @NonNull
  public final TextView qrmodeTextView;
  @NonNull
  public final Switch remoteModeSwitch;
  @NonNull
  public final Switch swDefault;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView tvActivatedDate;
  @NonNull
  public final TextView tvAlias;
  @NonNull
  public final TextView tvAliasValue;
  @NonNull
  public final TextView tvBiometricRegisteration;
  @NonNull
  public final TextView tvCardNumber;
  @NonNull
  public final TextView tvDefaultCard;
  @NonNull
  public final TextView tvDepartmentName;
  @NonNull
  public final TextView tvDepartmentTitle;
  @NonNull
  public final TextView tvExpiredDate;
  @NonNull
  public final TextView tvPersonName;
  @NonNull
  public final TextView tvPersonalCodeTitle;
  @NonNull
  public final TextView tvPersonnelCode;
  @NonNull
  public final TextView tvRemoteMode;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTitleName;
  @Bindable
  protected CredentialInfoViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to the base class; every view argument is assigned to the
   * field of the same name.
   */
  protected ActivityCredentialInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activatedTextView, TextView cardNoTextView,
      RoundedTopBitmapConstraintLayout cl1, ConstraintLayout clActivated, ConstraintLayout clAlias,
      ConstraintLayout clBioRegisterationView, ConstraintLayout clBiometricRegisteration,
      ConstraintLayout clCardNumber, ConstraintLayout clDefaultCard, ConstraintLayout clExpired,
      ConstraintLayout clQrcode, ConstraintLayout clRemoteMode, ConstraintLayout clToolbar,
      MaterialCardView cvPersonImage, TextView expiredTextView, ImageView ivArrow, ImageView ivBack,
      ImageView ivCompanyImg, ImageView ivDefaultIcon, ImageView ivDelete,
      ImageView ivFaceRecognization, ImageView ivNextArrow, ImageView ivPalmRecognization,
      ImageView personImg, Switch qrcodeSwitch, TextView qrmodeTextView, Switch remoteModeSwitch,
      Switch swDefault, TextView textView, TextView tvActivatedDate, TextView tvAlias,
      TextView tvAliasValue, TextView tvBiometricRegisteration, TextView tvCardNumber,
      TextView tvDefaultCard, TextView tvDepartmentName, TextView tvDepartmentTitle,
      TextView tvExpiredDate, TextView tvPersonName, TextView tvPersonalCodeTitle,
      TextView tvPersonnelCode, TextView tvRemoteMode, TextView tvTitle, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatedTextView = activatedTextView;
    this.cardNoTextView = cardNoTextView;
    this.cl1 = cl1;
    this.clActivated = clActivated;
    this.clAlias = clAlias;
    this.clBioRegisterationView = clBioRegisterationView;
    this.clBiometricRegisteration = clBiometricRegisteration;
    this.clCardNumber = clCardNumber;
    this.clDefaultCard = clDefaultCard;
    this.clExpired = clExpired;
    this.clQrcode = clQrcode;
    this.clRemoteMode = clRemoteMode;
    this.clToolbar = clToolbar;
    this.cvPersonImage = cvPersonImage;
    this.expiredTextView = expiredTextView;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCompanyImg = ivCompanyImg;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivDelete = ivDelete;
    this.ivFaceRecognization = ivFaceRecognization;
    this.ivNextArrow = ivNextArrow;
    this.ivPalmRecognization = ivPalmRecognization;
    this.personImg = personImg;
    this.qrcodeSwitch = qrcodeSwitch;
    this.qrmodeTextView = qrmodeTextView;
    this.remoteModeSwitch = remoteModeSwitch;
    this.swDefault = swDefault;
    this.textView = textView;
    this.tvActivatedDate = tvActivatedDate;
    this.tvAlias = tvAlias;
    this.tvAliasValue = tvAliasValue;
    this.tvBiometricRegisteration = tvBiometricRegisteration;
    this.tvCardNumber = tvCardNumber;
    this.tvDefaultCard = tvDefaultCard;
    this.tvDepartmentName = tvDepartmentName;
    this.tvDepartmentTitle = tvDepartmentTitle;
    this.tvExpiredDate = tvExpiredDate;
    this.tvPersonName = tvPersonName;
    this.tvPersonalCodeTitle = tvPersonalCodeTitle;
    this.tvPersonnelCode = tvPersonnelCode;
    this.tvRemoteMode = tvRemoteMode;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Has no body here; only a concrete subclass defines what setting the view model does, while
   * getViewModel reads mViewModel directly.
   */
  public abstract void setViewModel(@Nullable CredentialInfoViewModel viewModel);

  /**
   * Returns mViewModel as it stands, with no rebind; null if nothing has been set.
   */
  @Nullable
  public CredentialInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCredentialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag follow LayoutInflater rules: with attachToRoot true the inflated tree
    // is added to root, with false root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCredentialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id and component to inflateInternal, which inflates
    // activity_credential_info and returns its binding already typed as this class.
    return ViewDataBinding.<ActivityCredentialInfoBinding>inflateInternal(inflater, R.layout.activity_credential_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCredentialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCredentialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the top view without layout parameters until whoever attaches
    // it supplies some.
    return ViewDataBinding.<ActivityCredentialInfoBinding>inflateInternal(inflater, R.layout.activity_credential_info, null, false, component);
  }

  public static ActivityCredentialInfoBinding bind(@NonNull View view) {
    // Use on a view already inflated from activity_credential_info; view must be that layout's top
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCredentialInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this class; a binding of any other class here would throw
    // ClassCastException.
    return (ActivityCredentialInfoBinding)bind(component, view, R.layout.activity_credential_info);
  }
}
