/*
 * Binds the custom_notification_layout_collpase_view tree, a RelativeLayout root with an image, an
 * inner RelativeLayout and two text views, to typed final fields. Inflation always ends in bind,
 * which requires every child to be present and throws when one is not. Callers reach the views
 * through the public fields and the root through getRoot.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;

public final class CustomNotificationLayoutCollpaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReader;

  @NonNull
  public final RelativeLayout rlAppTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTxt;

  private CustomNotificationLayoutCollpaseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReader, @NonNull RelativeLayout rlAppTitle, @NonNull TextView title,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.ivReader = ivReader;
    this.rlAppTitle = rlAppTitle;
    this.title = title;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationLayoutCollpaseViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationLayoutCollpaseViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it, and only when asked. A null parent together
    // with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.custom_notification_layout_collpase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationLayoutCollpaseViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. The id of that view is left
    // in id for the error path after the block.
    missingId: {
      id = R.id.iv_reader;
      ImageView ivReader = ViewBindings.findChildViewById(rootView, id);
      if (ivReader == null) {
        break missingId;
      }

      id = R.id.rl_appTitle;
      RelativeLayout rlAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlAppTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // This is reached only when all four children were found. The cast requires the root itself
      // to be a RelativeLayout.
      return new CustomNotificationLayoutCollpaseViewBinding((RelativeLayout) rootView, ivReader,
          rlAppTitle, title, titleTxt);
    }
    // getResourceName turns the numeric id into its resource name, so the thrown message
    // identifies which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
