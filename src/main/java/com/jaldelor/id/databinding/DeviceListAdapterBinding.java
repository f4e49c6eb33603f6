/*
 * Binds the device_list_adapter layout, whose root is a ConstraintLayout, to typed fields: an
 * unlock ProgressButton, a device image, a name text view and a nested select_personal layout.
 * inflate builds the tree and hands it to bind, which finds each child by id and throws if any is
 * missing. Unlike the other children, mainLayout is not searched for; it is the root itself.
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
import com.jaldelor.id.utils.ProgressButton;

public final class DeviceListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnUnlock;

  @NonNull
  public final ImageView ivDevice;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout selectPersonal;

  private DeviceListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnUnlock, @NonNull ImageView ivDevice,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView name,
      @NonNull ConstraintLayout selectPersonal) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.ivDevice = ivDevice;
    this.mainLayout = mainLayout;
    this.name = name;
    this.selectPersonal = selectPersonal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching is done only by the addView call. That call throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.device_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent child. id keeps that child's id for the error message after
    // the block.
    missingId: {
      id = R.id.btn_Unlock;
      ProgressButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // No lookup is needed, because mainLayout is the root. This step can never break out, but
      // the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_personal;
      ConstraintLayout selectPersonal = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonal == null) {
        break missingId;
      }

      // The root is passed both as rootView and as mainLayout, so getRoot() and mainLayout return
      // the same view.
      return new DeviceListAdapterBinding((ConstraintLayout) rootView, btnUnlock, ivDevice,
          mainLayout, name, selectPersonal);
    }
    // For example, if select_personal is absent, id holds R.id.select_personal at the break and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
