/*
 * View binding for fragment_quick_guide that holds a ConstraintLayout root, a FrameLayout
 * container, an ImageView and a TabLayout. The inflate overloads inflate without attaching and
 * pass the root to bind, which looks each child up by id and builds the object only when all three
 * are found.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQuickGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout innerFragmentContainer;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentQuickGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout innerFragmentContainer, @NonNull ImageView ivGif,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.innerFragmentContainer = innerFragmentContainer;
    this.ivGif = ivGif;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout's own root; attaching happens through addView
    // below, so parent must be non-null when attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quick_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickGuideBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id looked up, so breaking out reports the first missing
    // view; for example, if iv_gif is absent the message names iv_gif and tabLayout is never
    // searched.
    missingId: {
      id = R.id.inner_fragment_container;
      FrameLayout innerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentQuickGuideBinding((ConstraintLayout) rootView, innerFragmentContainer,
          ivGif, tabLayout);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
