/*
 * Wraps the custom_notification_layout_expand_view tree. bind locates four children by id under a
 * RelativeLayout root and stores them in final public fields, and inflate builds the tree and then
 * calls bind. A missing child ends bind with a NullPointerException naming that child's id. The
 * constructor is private, so a bound instance always has every field set.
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

public final class CustomNotificationLayoutExpandViewBinding implements ViewBinding {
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

  private CustomNotificationLayoutExpandViewBinding(@NonNull RelativeLayout rootView,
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
  public static CustomNotificationLayoutExpandViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationLayoutExpandViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and then calling addView separately gives the same result as
    // letting the inflater attach. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.custom_notification_layout_expand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationLayoutExpandViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id. Success
    // returns from inside the block, so the code after it runs only on failure.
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

      // If rootView is not a RelativeLayout, this cast throws ClassCastException even though every
      // child was found.
      return new CustomNotificationLayoutExpandViewBinding((RelativeLayout) rootView, ivReader,
          rlAppTitle, title, titleTxt);
    }
    // For example, a missing title_txt leaves id equal to R.id.title_txt, and that resource's name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
