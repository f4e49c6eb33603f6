/*
 * Provides a plain view binding for side_navigation_footer_view that holds its root and its one
 * required TextView. bind finds the TextView by id under the given root and throws, naming the id,
 * if it is absent. The inflate overloads inflate the layout, optionally add it to a parent, and
 * then bind. ActivityMainBindingImpl calls bind on the footer's included view.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;

/**
 * View binding for side_navigation_footer_view, the line at the foot of the drawer that names the
 * app and its version.
 */
public final class SideNavigationFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private SideNavigationFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideNavigationFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideNavigationFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; an attachToParent
    // of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.side_navigation_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideNavigationFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // tv_title is looked up under this footer only, so a tv_title elsewhere in activity_main is not
    // picked up here.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SideNavigationFooterViewBinding((ConstraintLayout) rootView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
