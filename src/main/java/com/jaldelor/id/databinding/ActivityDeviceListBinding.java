/*
 * Declares the binding type for the device list layout. It gives typed access to a toolbar
 * ConstraintLayout, back and delete icons, a title TextView, a RecyclerView inside a
 * SwipeRefreshLayout, and the layNoDevice panel with its image. Its one variable, mViewModel, is
 * typed as CredentialInfoViewModel and is written through the abstract setViewModel that a
 * subclass supplies. All static inflate and bind methods resolve to the activity_device_list
 * layout through ViewDataBinding, using the default binding component unless one is given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoViewModel;

public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ConstraintLayout layNoDevice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView textView;

  @Bindable
  protected CredentialInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots a subclass may register. The view arguments
   * are stored as passed, so their order must match this signature.
   */
  protected ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, ImageView ivBack, ImageView ivDelete, ImageView ivDevice,
      ConstraintLayout layNoDevice, RecyclerView recyclerView, SwipeRefreshLayout swipeToRefresh,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDevice = ivDevice;
    this.layNoDevice = layNoDevice;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable CredentialInfoViewModel viewModel);

  @Nullable
  public CredentialInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot is passed through unchanged; when it is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component; the other inflate methods delegate here or to
   * its sibling.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root is null and attachToRoot is false here, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_device_list, using the default component.
   */
  public static ActivityDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceListBinding)bind(component, view, R.layout.activity_device_list);
  }
}
