/*
 * Provides a plain view binding for app_main_view. bind looks up six required child views by id
 * under a given root. If all six are found it builds an immutable holder for them; otherwise it
 * throws, naming the first id that is missing. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then go through the same bind. ActivityMainBindingImpl calls
 * bind on the included view, so this lookup runs when that binding is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;

/**
 * View binding for app_main_view, the main screen's content included in activity_main: the header
 * with its title and buttons, and the container that holds the current fragment.
 */
public final class AppMainViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, not as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout cvBtn;

  @NonNull
  public final ImageView ivAddActivation;

  @NonNull
  public final ImageView ivInformation;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView title;

  private AppMainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout cvBtn,
      @NonNull ImageView ivAddActivation, @NonNull ImageView ivInformation,
      @NonNull ImageView ivNavigation, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.cvBtn = cvBtn;
    this.ivAddActivation = ivAddActivation;
    this.ivInformation = ivInformation;
    this.ivNavigation = ivNavigation;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // parameters and the view is added separately below.
    View root = inflater.inflate(R.layout.app_main_view, parent, false);
    // An attachToParent of true needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMainViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree under rootView; the first id not found is named in the
    // exception below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_btn;
      ConstraintLayout cvBtn = ViewBindings.findChildViewById(rootView, id);
      if (cvBtn == null) {
        break missingId;
      }

      id = R.id.iv_add_activation;
      ImageView ivAddActivation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddActivation == null) {
        break missingId;
      }

      id = R.id.iv_information;
      ImageView ivInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivInformation == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws ClassCastException
      // even when all six views were found.
      return new AppMainViewBinding((ConstraintLayout) rootView,
          container, cvBtn, ivAddActivation, ivInformation, ivNavigation, title);
    }
    // id still holds the lookup that broke out. For example, if iv_information is missing, the
    // checks stop there and its resource name, in package:type/name form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
