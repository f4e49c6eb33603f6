/*
 * View binding for fancytoast_layout: inflate expands the layout and hands its root to bind, which
 * finds the four required child views by id and wraps them together with the RelativeLayout root.
 * If any id is absent, bind stops at that id and throws NullPointerException naming the resource.
 * A layout edit that drops or renames one of these views therefore fails when the binding is
 * created, not when the view is first used.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;

public final class FancytoastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastText;

  @NonNull
  public final LinearLayout toastType;

  private FancytoastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView toastIcon, @NonNull TextView toastText,
      @NonNull LinearLayout toastType) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
    this.toastType = toastType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancytoastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancytoastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view separately makes sure bind always receives
    // the inflated root, never the parent.
    View root = inflater.inflate(R.layout.fancytoast_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancytoastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all lookups one failure path; id holds the last id tried, so the
    // error names the first missing view.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.toast_type;
      LinearLayout toastType = ViewBindings.findChildViewById(rootView, id);
      if (toastType == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new FancytoastLayoutBinding((RelativeLayout) rootView, imageView4, toastIcon,
          toastText, toastType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
