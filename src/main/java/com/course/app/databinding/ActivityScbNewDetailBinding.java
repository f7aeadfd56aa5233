package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.activity_scb_new_detail. Its root is a RelativeLayout, so getRoot and the
 * cast in bind use that type. All fourteen child views are required.
 */
public final class ActivityScbNewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final FrameLayout mFrameLayout01;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView mTextView01;

  @NonNull
  public final RelativeLayout rlAdd2;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvHdVip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches the field order and the lookup order in bind. The constructor is
   * private, so instances come only from bind.
   */
  private ActivityScbNewDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFavorite, @NonNull LinearLayout llAdd, @NonNull LinearLayout llFavorite,
      @NonNull FrameLayout mFrameLayout01, @NonNull ImageView mImageView,
      @NonNull TextView mTextView01, @NonNull RelativeLayout rlAdd2, @NonNull RelativeLayout rlBar,
      @NonNull RelativeLayout rlDownload, @NonNull TextView tvBuy, @NonNull TextView tvFavorite,
      @NonNull TextView tvHdVip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.llAdd = llAdd;
    this.llFavorite = llFavorite;
    this.mFrameLayout01 = mFrameLayout01;
    this.mImageView = mImageView;
    this.mTextView01 = mTextView01;
    this.rlAdd2 = rlAdd2;
    this.rlBar = rlBar;
    this.rlDownload = rlDownload;
    this.tvBuy = tvBuy;
    this.tvFavorite = tvFavorite;
    this.tvHdVip = tvHdVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScbNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScbNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scb_new_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScbNewDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen lookups run in sequence, and each walks the tree again from rootView's children.
    // The cost grows with the number of views times the tree size.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.mFrameLayout01;
      FrameLayout mFrameLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout01 == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      // This id is taken from com.xqwlcourseppt.app.R while the others use the app's R, so it must
      // exist under that name in that module.
      id = com.xqwlcourseppt.app.R.id.mTextView01;
      TextView mTextView01 = ViewBindings.findChildViewById(rootView, id);
      if (mTextView01 == null) {
        break missingId;
      }

      id = R.id.rl_add2;
      RelativeLayout rlAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd2 == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_hd_vip;
      TextView tvHdVip = ViewBindings.findChildViewById(rootView, id);
      if (tvHdVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout. Any other root throws ClassCastException here,
      // even though all children were found.
      return new ActivityScbNewDetailBinding((RelativeLayout) rootView, ivBack, ivFavorite, llAdd,
          llFavorite, mFrameLayout01, mImageView, mTextView01, rlAdd2, rlBar, rlDownload, tvBuy,
          tvFavorite, tvHdVip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
