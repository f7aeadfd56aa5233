package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;
import com.hjq.widget.view.ScaleImageView;

/**
 * Binding for R.layout.activity_qy_wexin. save and saveWx are typed AppCompatTextView and ivBg
 * ScaleImageView, so the layout must declare those classes or their subclasses for these ids.
 */
public final class ActivityQyWexinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScaleImageView ivBg;

  @NonNull
  public final LinearLayout llPptDesigner;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView saveWx;

  @NonNull
  public final TextView tvTitle;

  private ActivityQyWexinBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ScaleImageView ivBg, @NonNull LinearLayout llPptDesigner,
      @NonNull AppCompatTextView save, @NonNull AppCompatTextView saveWx,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.llPptDesigner = llPptDesigner;
    this.save = save;
    this.saveWx = saveWx;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQyWexinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQyWexinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qy_wexin, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQyWexinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If two descendants share an id, the match in the earliest child's subtree is returned.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The found view is cast to the declared type on assignment. A view with this id but another
      // class throws ClassCastException, not the missing-view error.
      ScaleImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_ppt_designer;
      LinearLayout llPptDesigner = ViewBindings.findChildViewById(rootView, id);
      if (llPptDesigner == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_wx;
      AppCompatTextView saveWx = ViewBindings.findChildViewById(rootView, id);
      if (saveWx == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityQyWexinBinding((LinearLayout) rootView, ivBack, ivBg, llPptDesigner, save,
          saveWx, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
