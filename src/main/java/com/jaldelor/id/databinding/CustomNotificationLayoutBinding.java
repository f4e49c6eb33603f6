/*
 * Holds typed references to the four required children of the custom_notification_layout tree,
 * whose root is a RelativeLayout. Both inflate overloads build the tree and pass it to bind. bind
 * looks up every child by id and fails fast if any is absent. The constructor is private, so an
 * instance can only come from bind.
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

public final class CustomNotificationLayoutBinding implements ViewBinding {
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

  private CustomNotificationLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and attaching happens
    // below. If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one failure path. id always holds the id of the lookup
    // that just ran, so a break reports exactly the view that was not found.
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

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new CustomNotificationLayoutBinding((RelativeLayout) rootView, ivReader, rlAppTitle,
          title, titleTxt);
    }
    // For example, if title is absent, id still holds R.id.title at the break, and the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
