/*
 * Declares the binding type for the document view layout. It gives typed access to four views:
 * clToolbar, flMain, ivBack and tvTitle. With no variables, it carries no data to bind. All static
 * inflate and bind methods resolve to activity_document_view through ViewDataBinding, using the
 * default binding component unless one is supplied.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.R;

public abstract class ActivityDocumentViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as passed. A subclass must supply them in this exact order.
   */
  protected ActivityDocumentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, FrameLayout flMain, ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.flMain = flMain;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot is passed through; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocumentViewBinding>inflateInternal(inflater, R.layout.activity_document_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component. root is null and attachToRoot is false, so
   * the caller attaches the result.
   */
  @NonNull
  @Deprecated
  public static ActivityDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDocumentViewBinding>inflateInternal(inflater, R.layout.activity_document_view, null, false, component);
  }

  public static ActivityDocumentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this type for a view already inflated from
   * activity_document_view.
   */
  @Deprecated
  public static ActivityDocumentViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDocumentViewBinding)bind(component, view, R.layout.activity_document_view);
  }
}
