/*
 * Wraps one inflated settings layout as typed references to its views, so callers can read and
 * change those widgets without calling findViewById themselves. The two inflate overloads build
 * the view tree from R.layout.fragment_parameters and pass its root to bind. bind looks up 53
 * required child ids under that root in a fixed sequence. If all are found, it hands them to the
 * private constructor, which stores them in final fields. If any is absent, it throws instead of
 * returning a partly filled object. getRoot gives back the same root, which is what a caller
 * attaches or returns as its content view.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldelor.id.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Every instance comes from bind, so each public field is non-null and is the view that had its id
 * when bind ran. The class holds references only; it sets no text, state or listeners on any
 * widget.
 */
public final class FragmentParametersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the child references are public fields.
   * It is the same object passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id and for the other
   * separator fields without breaking bind.
   */
  @NonNull
  public final View autoDetectionSeparatorTwo;

  @NonNull
  public final View bluetoothSeparatorOne;

  @NonNull
  public final View bluetoothSeparatorTwo;

  /**
   * The six MaterialCardView fields need their ids to resolve to that class or a subclass. Any
   * other class causes a ClassCastException in bind, not the missing-view exception.
   */
  @NonNull
  public final MaterialCardView clBluetooth;

  @NonNull
  public final MaterialCardView clDeviceAccess;

  @NonNull
  public final MaterialCardView clLanguageCode;

  @NonNull
  public final MaterialCardView clNfc;

  @NonNull
  public final MaterialCardView clQrCode;

  @NonNull
  public final MaterialCardView clRunMode;

  /**
   * Nine fields are ConstraintLayout containers. The same rule applies: a different class under
   * one of these ids fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final ConstraintLayout cvAutoBrightnessMode;

  @NonNull
  public final ConstraintLayout cvAutoDetection;

  @NonNull
  public final ConstraintLayout cvBackground;

  @NonNull
  public final ConstraintLayout cvCardMode;

  @NonNull
  public final ConstraintLayout cvDeviceList;

  @NonNull
  public final ConstraintLayout cvForeground;

  @NonNull
  public final ConstraintLayout cvLanguage;

  @NonNull
  public final ConstraintLayout cvNfcMode;

  @NonNull
  public final ConstraintLayout cvRemoteMode;

  @NonNull
  public final View deviceAccessSeparatorOne;

  /**
   * This is the only ImageView reference; bind requires it just like the other 52 children.
   */
  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final View languageSeparatorOne;

  @NonNull
  public final View nfcSeparatorOne;

  @NonNull
  public final View qrCodeSeparatorOne;

  /**
   * The four RadioButton references are looked up independently. Nothing here groups them or links
   * their checked states.
   */
  @NonNull
  public final RadioButton rbAutoDetectionIcon;

  @NonNull
  public final RadioButton rbBackgroundIcon;

  @NonNull
  public final RadioButton rbDeviceListIcon;

  @NonNull
  public final RadioButton rbForegroundIcon;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  /**
   * These are android.widget.Switch, the platform class. A layout that declares another switch
   * class that does not extend it fails the cast in bind.
   */
  @NonNull
  public final Switch switchAutoBrightnessMode;

  @NonNull
  public final Switch switchCardMode;

  @NonNull
  public final Switch switchNfcMode;

  @NonNull
  public final Switch switchRemoteMode;

  /**
   * Twenty TextView fields follow. Each one must exist in the layout, even if a caller never
   * touches it.
   */
  @NonNull
  public final TextView tvAutoBrightnessTitle;

  @NonNull
  public final TextView tvAutoDetection;

  @NonNull
  public final TextView tvAutoDetectionTitle;

  @NonNull
  public final TextView tvBackgroundDescription;

  @NonNull
  public final TextView tvBackgroundTitle;

  @NonNull
  public final TextView tvBluetoothTitle;

  @NonNull
  public final TextView tvCardModeTitle;

  @NonNull
  public final TextView tvDeviceAccessTitle;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvDeviceListTitle;

  @NonNull
  public final TextView tvForegroundDescription;

  @NonNull
  public final TextView tvForegroundTitle;

  @NonNull
  public final TextView tvLanguageTitle;

  @NonNull
  public final TextView tvNfcMainTitle;

  @NonNull
  public final TextView tvNfcTitle;

  @NonNull
  public final TextView tvQrCodeTitle;

  @NonNull
  public final TextView tvRemoteModeTitle;

  @NonNull
  public final TextView tvRunModeTitle;

  @NonNull
  public final TextView tvSelectedLanguage;

  @NonNull
  public final TextView tvSwitchLanguageTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, such as
   * twenty TextViews and nine Views, so reordering arguments at the call in bind would still
   * compile but would silently swap fields.
   */
  private FragmentParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View autoDetectionSeparatorTwo, @NonNull View bluetoothSeparatorOne,
      @NonNull View bluetoothSeparatorTwo, @NonNull MaterialCardView clBluetooth,
      @NonNull MaterialCardView clDeviceAccess, @NonNull MaterialCardView clLanguageCode,
      @NonNull MaterialCardView clNfc, @NonNull MaterialCardView clQrCode,
      @NonNull MaterialCardView clRunMode, @NonNull ConstraintLayout cvAutoBrightnessMode,
      @NonNull ConstraintLayout cvAutoDetection, @NonNull ConstraintLayout cvBackground,
      @NonNull ConstraintLayout cvCardMode, @NonNull ConstraintLayout cvDeviceList,
      @NonNull ConstraintLayout cvForeground, @NonNull ConstraintLayout cvLanguage,
      @NonNull ConstraintLayout cvNfcMode, @NonNull ConstraintLayout cvRemoteMode,
      @NonNull View deviceAccessSeparatorOne, @NonNull ImageView ivNextArrow,
      @NonNull View languageSeparatorOne, @NonNull View nfcSeparatorOne,
      @NonNull View qrCodeSeparatorOne, @NonNull RadioButton rbAutoDetectionIcon,
      @NonNull RadioButton rbBackgroundIcon, @NonNull RadioButton rbDeviceListIcon,
      @NonNull RadioButton rbForegroundIcon, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull Switch switchAutoBrightnessMode,
      @NonNull Switch switchCardMode, @NonNull Switch switchNfcMode,
      @NonNull Switch switchRemoteMode, @NonNull TextView tvAutoBrightnessTitle,
      @NonNull TextView tvAutoDetection, @NonNull TextView tvAutoDetectionTitle,
      @NonNull TextView tvBackgroundDescription, @NonNull TextView tvBackgroundTitle,
      @NonNull TextView tvBluetoothTitle, @NonNull TextView tvCardModeTitle,
      @NonNull TextView tvDeviceAccessTitle, @NonNull TextView tvDeviceList,
      @NonNull TextView tvDeviceListTitle, @NonNull TextView tvForegroundDescription,
      @NonNull TextView tvForegroundTitle, @NonNull TextView tvLanguageTitle,
      @NonNull TextView tvNfcMainTitle, @NonNull TextView tvNfcTitle,
      @NonNull TextView tvQrCodeTitle, @NonNull TextView tvRemoteModeTitle,
      @NonNull TextView tvRunModeTitle, @NonNull TextView tvSelectedLanguage,
      @NonNull TextView tvSwitchLanguageTitle) {
    // All fields are final and assigned once. If the layout later swaps out a child view, the
    // field still points at the old instance.
    this.rootView = rootView;
    this.autoDetectionSeparatorTwo = autoDetectionSeparatorTwo;
    this.bluetoothSeparatorOne = bluetoothSeparatorOne;
    this.bluetoothSeparatorTwo = bluetoothSeparatorTwo;
    this.clBluetooth = clBluetooth;
    this.clDeviceAccess = clDeviceAccess;
    this.clLanguageCode = clLanguageCode;
    this.clNfc = clNfc;
    this.clQrCode = clQrCode;
    this.clRunMode = clRunMode;
    this.cvAutoBrightnessMode = cvAutoBrightnessMode;
    this.cvAutoDetection = cvAutoDetection;
    this.cvBackground = cvBackground;
    this.cvCardMode = cvCardMode;
    this.cvDeviceList = cvDeviceList;
    this.cvForeground = cvForeground;
    this.cvLanguage = cvLanguage;
    this.cvNfcMode = cvNfcMode;
    this.cvRemoteMode = cvRemoteMode;
    this.deviceAccessSeparatorOne = deviceAccessSeparatorOne;
    this.ivNextArrow = ivNextArrow;
    this.languageSeparatorOne = languageSeparatorOne;
    this.nfcSeparatorOne = nfcSeparatorOne;
    this.qrCodeSeparatorOne = qrCodeSeparatorOne;
    this.rbAutoDetectionIcon = rbAutoDetectionIcon;
    this.rbBackgroundIcon = rbBackgroundIcon;
    this.rbDeviceListIcon = rbDeviceListIcon;
    this.rbForegroundIcon = rbForegroundIcon;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.switchAutoBrightnessMode = switchAutoBrightnessMode;
    this.switchCardMode = switchCardMode;
    this.switchNfcMode = switchNfcMode;
    this.switchRemoteMode = switchRemoteMode;
    this.tvAutoBrightnessTitle = tvAutoBrightnessTitle;
    this.tvAutoDetection = tvAutoDetection;
    this.tvAutoDetectionTitle = tvAutoDetectionTitle;
    this.tvBackgroundDescription = tvBackgroundDescription;
    this.tvBackgroundTitle = tvBackgroundTitle;
    this.tvBluetoothTitle = tvBluetoothTitle;
    this.tvCardModeTitle = tvCardModeTitle;
    this.tvDeviceAccessTitle = tvDeviceAccessTitle;
    this.tvDeviceList = tvDeviceList;
    this.tvDeviceListTitle = tvDeviceListTitle;
    this.tvForegroundDescription = tvForegroundDescription;
    this.tvForegroundTitle = tvForegroundTitle;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvNfcMainTitle = tvNfcMainTitle;
    this.tvNfcTitle = tvNfcTitle;
    this.tvQrCodeTitle = tvQrCodeTitle;
    this.tvRemoteModeTitle = tvRemoteModeTitle;
    this.tvRunModeTitle = tvRunModeTitle;
    this.tvSelectedLanguage = tvSelectedLanguage;
    this.tvSwitchLanguageTitle = tvSwitchLanguageTitle;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so LayoutInflater has no container to build layout params for the root.
   * The root's XML width and height attributes take effect only once a caller adds it to a parent.
   */
  @NonNull
  public static FragmentParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false, so the attach branch in the three-argument
    // overload never runs.
    return inflate(inflater, null, false);
  }

  /**
   * Parent can be null only when attachToParent is false, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attaching. With true it would return the
    // parent instead of the inflated root, and bind would then search and cast the wrong view. The
    // parent is still passed so the root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.fragment_parameters, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the root stays added
    // to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is the view searched, so the layout's top element must be a
    // ConstraintLayout for bind's final cast to succeed.
    return bind(root);
  }

  /**
   * Use this with a view tree that is already inflated. Two preconditions hold: rootView must be a
   * ConstraintLayout, and each of the 53 ids must be found under it. Breaking either one ends in
   * an exception, never a null return.
   */
  @NonNull
  public static FragmentParametersBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block has two exits. Full success returns from inside it. A break jumps past it
    // to the error path with id still set, because id is declared outside the block.
    missingId: {
      // The sequence matters only for error reporting. If several ids are missing, the first one
      // in this sequence is the one named. For example, if both cl_nfc and tv_nfc_title are
      // absent, the exception names cl_nfc, because that check comes earlier.
      id = R.id.auto_detection_separator_two;
      // A null result, meaning the id was not found under rootView, sends control to the error
      // path.
      View autoDetectionSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectionSeparatorTwo == null) {
        break missingId;
      }

      id = R.id.bluetooth_separator_one;
      View bluetoothSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSeparatorOne == null) {
        break missingId;
      }

      id = R.id.bluetooth_separator_two;
      View bluetoothSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSeparatorTwo == null) {
        break missingId;
      }

      id = R.id.cl_bluetooth;
      // findChildViewById is generic, so the cast to MaterialCardView happens at this assignment.
      // A view of the wrong class throws a ClassCastException here, before the null check is
      // reached.
      MaterialCardView clBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (clBluetooth == null) {
        break missingId;
      }

      id = R.id.cl_device_access;
      MaterialCardView clDeviceAccess = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceAccess == null) {
        break missingId;
      }

      id = R.id.cl_language_code;
      MaterialCardView clLanguageCode = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageCode == null) {
        break missingId;
      }

      id = R.id.cl_nfc;
      MaterialCardView clNfc = ViewBindings.findChildViewById(rootView, id);
      if (clNfc == null) {
        break missingId;
      }

      id = R.id.cl_qr_code;
      MaterialCardView clQrCode = ViewBindings.findChildViewById(rootView, id);
      if (clQrCode == null) {
        break missingId;
      }

      id = R.id.cl_run_mode;
      MaterialCardView clRunMode = ViewBindings.findChildViewById(rootView, id);
      if (clRunMode == null) {
        break missingId;
      }

      id = R.id.cv_auto_brightness_mode;
      // This starts the nine ConstraintLayout lookups; each one follows the same find, null-check,
      // break pattern.
      ConstraintLayout cvAutoBrightnessMode = ViewBindings.findChildViewById(rootView, id);
      if (cvAutoBrightnessMode == null) {
        break missingId;
      }

      id = R.id.cv_auto_detection;
      ConstraintLayout cvAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (cvAutoDetection == null) {
        break missingId;
      }

      id = R.id.cv_background;
      ConstraintLayout cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.cv_card_mode;
      ConstraintLayout cvCardMode = ViewBindings.findChildViewById(rootView, id);
      if (cvCardMode == null) {
        break missingId;
      }

      id = R.id.cv_device_list;
      ConstraintLayout cvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceList == null) {
        break missingId;
      }

      id = R.id.cv_foreground;
      ConstraintLayout cvForeground = ViewBindings.findChildViewById(rootView, id);
      if (cvForeground == null) {
        break missingId;
      }

      id = R.id.cv_language;
      ConstraintLayout cvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvLanguage == null) {
        break missingId;
      }

      id = R.id.cv_nfc_mode;
      ConstraintLayout cvNfcMode = ViewBindings.findChildViewById(rootView, id);
      if (cvNfcMode == null) {
        break missingId;
      }

      id = R.id.cv_remote_mode;
      ConstraintLayout cvRemoteMode = ViewBindings.findChildViewById(rootView, id);
      if (cvRemoteMode == null) {
        break missingId;
      }

      // These lookups do not depend on each other, so the sequence can be reordered. Doing so
      // changes only which id gets reported when more than one is missing.
      id = R.id.device_access_separator_one;
      View deviceAccessSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (deviceAccessSeparatorOne == null) {
        break missingId;
      }

      id = R.id.iv_next_arrow;
      ImageView ivNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }

      id = R.id.language_separator_one;
      View languageSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (languageSeparatorOne == null) {
        break missingId;
      }

      id = R.id.nfc_separator_one;
      View nfcSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (nfcSeparatorOne == null) {
        break missingId;
      }

      id = R.id.qr_code_separator_one;
      View qrCodeSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSeparatorOne == null) {
        break missingId;
      }

      // The four RadioButton lookups each cast to RadioButton, so a plain button under one of
      // these ids fails with a ClassCastException.
      id = R.id.rb_auto_detection_icon;
      RadioButton rbAutoDetectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoDetectionIcon == null) {
        break missingId;
      }

      id = R.id.rb_background_icon;
      RadioButton rbBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.rb_device_list_icon;
      RadioButton rbDeviceListIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceListIcon == null) {
        break missingId;
      }

      id = R.id.rb_foreground_icon;
      RadioButton rbForegroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbForegroundIcon == null) {
        break missingId;
      }

      id = R.id.separator_one;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      // The Switch lookups cast to android.widget.Switch; a view of an unrelated class under these
      // ids throws before the null check.
      id = R.id.switch_auto_brightness_mode;
      Switch switchAutoBrightnessMode = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoBrightnessMode == null) {
        break missingId;
      }

      id = R.id.switch_card_mode;
      Switch switchCardMode = ViewBindings.findChildViewById(rootView, id);
      if (switchCardMode == null) {
        break missingId;
      }

      id = R.id.switch_nfc_mode;
      Switch switchNfcMode = ViewBindings.findChildViewById(rootView, id);
      if (switchNfcMode == null) {
        break missingId;
      }

      id = R.id.switch_remote_mode;
      Switch switchRemoteMode = ViewBindings.findChildViewById(rootView, id);
      if (switchRemoteMode == null) {
        break missingId;
      }

      // The twenty TextView lookups follow. A subclass of TextView under one of these ids is
      // accepted by the cast.
      id = R.id.tv_auto_brightness_title;
      TextView tvAutoBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_detection;
      TextView tvAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDetection == null) {
        break missingId;
      }

      id = R.id.tv_auto_detection_title;
      TextView tvAutoDetectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDetectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_background_description;
      TextView tvBackgroundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundDescription == null) {
        break missingId;
      }

      id = R.id.tv_background_title;
      TextView tvBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_title;
      TextView tvBluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_mode_title;
      TextView tvCardModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_access_title;
      TextView tvDeviceAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_list;
      TextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_list_title;
      TextView tvDeviceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceListTitle == null) {
        break missingId;
      }

      id = R.id.tv_foreground_description;
      TextView tvForegroundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvForegroundDescription == null) {
        break missingId;
      }

      id = R.id.tv_foreground_title;
      TextView tvForegroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForegroundTitle == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_nfc_main_title;
      TextView tvNfcMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_nfc_title;
      TextView tvNfcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcTitle == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_title;
      TextView tvQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_remote_mode_title;
      TextView tvRemoteModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_run_mode_title;
      TextView tvRunModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRunModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_language;
      TextView tvSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLanguage == null) {
        break missingId;
      }

      // This is the last lookup. Passing its null check means all 53 locals are non-null.
      id = R.id.tv_switch_language_title;
      TextView tvSwitchLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguageTitle == null) {
        break missingId;
      }

      // rootView is cast only at this point, after every child was found. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException only when no id is missing.
      return new FragmentParametersBinding((ConstraintLayout) rootView, autoDetectionSeparatorTwo,
          bluetoothSeparatorOne, bluetoothSeparatorTwo, clBluetooth, clDeviceAccess, clLanguageCode,
          clNfc, clQrCode, clRunMode, cvAutoBrightnessMode, cvAutoDetection, cvBackground,
          cvCardMode, cvDeviceList, cvForeground, cvLanguage, cvNfcMode, cvRemoteMode,
          deviceAccessSeparatorOne, ivNextArrow, languageSeparatorOne, nfcSeparatorOne,
          qrCodeSeparatorOne, rbAutoDetectionIcon, rbBackgroundIcon, rbDeviceListIcon,
          rbForegroundIcon, separatorOne, separatorTwo, switchAutoBrightnessMode, switchCardMode,
          switchNfcMode, switchRemoteMode, tvAutoBrightnessTitle, tvAutoDetection,
          tvAutoDetectionTitle, tvBackgroundDescription, tvBackgroundTitle, tvBluetoothTitle,
          tvCardModeTitle, tvDeviceAccessTitle, tvDeviceList, tvDeviceListTitle,
          tvForegroundDescription, tvForegroundTitle, tvLanguageTitle, tvNfcMainTitle, tvNfcTitle,
          tvQrCodeTitle, tvRemoteModeTitle, tvRunModeTitle, tvSelectedLanguage,
          tvSwitchLanguageTitle);
    }
    // Runs only after a break, with id holding a known R.id value, so getResourceName resolves. It
    // returns the full "package:type/entry" form. For example, a missing cl_nfc gives
    // "com.jaldelor.id:id/cl_nfc".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException carrying the resolved resource name.
    // Callers that want to recover must catch it, because bind has no null or empty result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
