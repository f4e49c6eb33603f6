/*
 * Data binding base type for item_card_container, exposing 23 views and one bindable
 * CardListDataItem. A subclass constructor supplies the views, and the inflate and bind overloads
 * go through ViewDataBinding.inflateInternal and ViewDataBinding.bind, so the runtime picks the
 * concrete type for this layout. setData is left to the subclass, while getData reads the
 * protected mData the subclass stores.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;
import com.jaldelor.id.model.CardListDataItem;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardviewVisitorCard;

  @NonNull
  public final ImageView centeredImage;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clPersonFrame;

  @NonNull
  public final ConstraintLayout clQrCode;

  @NonNull
  public final MaterialCardView cvPersonImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView ivBottomImg;

  @NonNull
  public final ImageView ivCompanyImg;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Root of the layout; ItemCardContainerBindingImpl passes the view at slot 0 of its mapped array
   * here.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView personImg;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvDepartmentTitle;

  @NonNull
  public final TextView tvPersonCode;

  @NonNull
  public final TextView tvPersonCodeTitle;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final ConstraintLayout warning;

  /**
   * setData in ItemCardContainerBindingImpl writes this field; until it is called, getData returns
   * null.
   */
  @Bindable
  protected CardListDataItem mData;

  /**
   * Each view is stored in the final field of the same name, so the subclass must pass them in
   * exactly this parameter order; _localFieldCount goes to the base class unchanged.
   */
  protected ItemCardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardviewVisitorCard, ImageView centeredImage, ConstraintLayout cl1,
      ConstraintLayout clPersonFrame, ConstraintLayout clQrCode, MaterialCardView cvPersonImage,
      TextView errorMessage, ImageView ivBottomImg, ImageView ivCompanyImg, ImageView ivDefaultIcon,
      ImageView ivQrCode, ConstraintLayout mainLayout, MaterialCardView materialCardView,
      ImageView personImg, TextView tvCardNumber, TextView tvDepartmentName,
      TextView tvDepartmentTitle, TextView tvPersonCode, TextView tvPersonCodeTitle,
      TextView tvPersonName, TextView tvTitle, TextView tvTitleName, ConstraintLayout warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewVisitorCard = cardviewVisitorCard;
    this.centeredImage = centeredImage;
    this.cl1 = cl1;
    this.clPersonFrame = clPersonFrame;
    this.clQrCode = clQrCode;
    this.cvPersonImage = cvPersonImage;
    this.errorMessage = errorMessage;
    this.ivBottomImg = ivBottomImg;
    this.ivCompanyImg = ivCompanyImg;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivQrCode = ivQrCode;
    this.mainLayout = mainLayout;
    this.materialCardView = materialCardView;
    this.personImg = personImg;
    this.tvCardNumber = tvCardNumber;
    this.tvDepartmentName = tvDepartmentName;
    this.tvDepartmentTitle = tvDepartmentTitle;
    this.tvPersonCode = tvPersonCode;
    this.tvPersonCodeTitle = tvPersonCodeTitle;
    this.tvPersonName = tvPersonName;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.warning = warning;
  }

  /**
   * Receives the value routed through setVariable for the "data" variable; null is allowed.
   */
  public abstract void setData(@Nullable CardListDataItem data);

  @Nullable
  public CardListDataItem getData() {
    return mData;
  }

  @NonNull
  public static ItemCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_card_container under root, attaching only when attachToRoot is
    // true, and returns the binding the runtime maps for it.
    return ViewDataBinding.<ItemCardContainerBinding>inflateInternal(inflater, R.layout.item_card_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the root's layout_ attributes get no parent to apply to;
    // nothing is attached.
    return ViewDataBinding.<ItemCardContainerBinding>inflateInternal(inflater, R.layout.item_card_container, null, false, component);
  }

  public static ItemCardContainerBinding bind(@NonNull View view) {
    // Finds the binding for a view already inflated from item_card_container, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCardContainerBinding)bind(component, view, R.layout.item_card_container);
  }
}
