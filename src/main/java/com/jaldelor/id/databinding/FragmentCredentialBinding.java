/*
 * View binding for fragment_credential, whose ConstraintLayout root holds fourteen required child
 * views: the activate button, the card pager, the main and no-card containers, the action
 * container, card, icon and progress bar, two guidelines, an image and three plain views. inflate
 * expands the layout without attaching, adds it to the parent when asked, then calls bind. bind
 * looks up each id in a fixed order and either builds the binding with every reference set or
 * throws NullPointerException naming the first id it could not find. The constructor is private,
 * so every instance comes from bind with all fields non-null.
 */
package com.jaldelor.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldelor.id.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentCredentialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btActivate;

  @NonNull
  public final ViewPager2 cardViewPager;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final ConstraintLayout clNoCardView;

  @NonNull
  public final ConstraintLayout cvAction;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final MaterialCardView mcvAction;

  @NonNull
  public final ProgressBar pbAction;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Takes the already checked views in the same order as bind finds them; only bind calls it.
   */
  private FragmentCredentialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btActivate, @NonNull ViewPager2 cardViewPager,
      @NonNull ConstraintLayout clMainView, @NonNull ConstraintLayout clNoCardView,
      @NonNull ConstraintLayout cvAction, @NonNull Guideline glBottom, @NonNull Guideline glTop,
      @NonNull ImageView imageView, @NonNull ImageView ivAction,
      @NonNull MaterialCardView mcvAction, @NonNull ProgressBar pbAction, @NonNull View viewBottom,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btActivate = btActivate;
    this.cardViewPager = cardViewPager;
    this.clMainView = clMainView;
    this.clNoCardView = clNoCardView;
    this.cvAction = cvAction;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.imageView = imageView;
    this.ivAction = ivAction;
    this.mcvAction = mcvAction;
    this.pbAction = pbAction;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root; attaching happens below so bind
    // does not receive the parent instead.
    View root = inflater.inflate(R.layout.fragment_credential, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCredentialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, bt_activate first and view_right last, so when several
    // views are missing only the earliest one is reported.
    missingId: {
      id = R.id.bt_activate;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id.
      AppCompatButton btActivate = ViewBindings.findChildViewById(rootView, id);
      if (btActivate == null) {
        break missingId;
      }

      id = R.id.card_view_pager;
      ViewPager2 cardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPager == null) {
        break missingId;
      }

      id = R.id.cl_main_view;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      id = R.id.cl_no_card_view;
      ConstraintLayout clNoCardView = ViewBindings.findChildViewById(rootView, id);
      if (clNoCardView == null) {
        break missingId;
      }

      id = R.id.cv_action;
      ConstraintLayout cvAction = ViewBindings.findChildViewById(rootView, id);
      if (cvAction == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      // Guideline is a View subclass, so it is found and typed like any other child.
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.mcv_action;
      MaterialCardView mcvAction = ViewBindings.findChildViewById(rootView, id);
      if (mcvAction == null) {
        break missingId;
      }

      id = R.id.pb_action;
      ProgressBar pbAction = ViewBindings.findChildViewById(rootView, id);
      if (pbAction == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // view_bottom, view_left and view_right are held as plain View, so any view type with these
      // ids is accepted.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast requires fragment_credential's root to be a ConstraintLayout; any other root
      // throws ClassCastException.
      return new FragmentCredentialBinding((ConstraintLayout) rootView, btActivate, cardViewPager,
          clMainView, clNoCardView, cvAction, glBottom, glTop, imageView, ivAction, mcvAction,
          pbAction, viewBottom, viewLeft, viewRight);
    }
    // Runs only after a break, so id is the missing view's id; if pb_action were absent the
    // message would end with the full resource name for id/pb_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
