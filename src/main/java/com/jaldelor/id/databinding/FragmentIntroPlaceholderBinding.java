/*
 * View binding for fragment_intro_placeholder, whose ConstraintLayout root is exposed twice,
 * through getRoot and through the constraintLayout field. inflate expands the layout, attaches it
 * to the parent only when asked, and passes the root to bind. bind takes the root by cast, finds
 * the image, title and inner image by id, and throws NullPointerException naming the first id that
 * is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;

public final class FragmentIntroPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final ImageView ivInside;

  private FragmentIntroPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView introImage,
      @NonNull TextView introTitle, @NonNull ImageView ivInside) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.introImage = introImage;
    this.introTitle = introTitle;
    this.ivInside = ivInside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_intro_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout's constraintLayout is the root itself, so it is taken by a cast instead of a
      // lookup; a root of any other type throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // intro_image is checked first, then intro_title, then iv_inside, and the error names the
      // earliest one that is missing.
      id = R.id.intro_image;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.iv_inside;
      ImageView ivInside = ViewBindings.findChildViewById(rootView, id);
      if (ivInside == null) {
        break missingId;
      }

      // rootView and constraintLayout are the same object, so getRoot() and the constraintLayout
      // field return the same view.
      return new FragmentIntroPlaceholderBinding((ConstraintLayout) rootView, constraintLayout,
          introImage, introTitle, ivInside);
    }
    // Reached only through a break, with id still set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
