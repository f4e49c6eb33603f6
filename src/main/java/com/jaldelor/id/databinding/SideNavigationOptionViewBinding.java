/*
 * Wraps the drawer option list's layout in a typed holder. Either inflate overload turns
 * side_navigation_option_view into a view tree and passes its root to bind. bind looks up the
 * RecyclerView by id and stores it beside the root in an immutable binding, throwing at once if
 * the list is missing.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;

/**
 * View binding for side_navigation_option_view, the drawer's menu list.
 */
public final class SideNavigationOptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private SideNavigationOptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideNavigationOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideNavigationOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the only attachment is the explicit addView below. A
    // caller passing attachToParent true must also pass a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.side_navigation_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideNavigationOptionViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id whose lookup failed is still in scope at the
    // throw after the block.
    int id;
    // The list is the only child looked up; the root itself is never missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SideNavigationOptionViewBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    // Reached only through the break. It turns the numeric id into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
