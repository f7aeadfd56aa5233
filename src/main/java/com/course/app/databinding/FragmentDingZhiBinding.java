package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.fragment_ding_zhi: a NestedScrollView root with llXhsExtension, mBanner,
 * tvPptDzContent, tvQyWx, tvWxLx, tvXhsExtensionContent, all of them required.
 */
public final class FragmentDingZhiBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llXhsExtension;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final TextView tvPptDzContent;

  @NonNull
  public final TextView tvQyWx;

  @NonNull
  public final TextView tvWxLx;

  @NonNull
  public final TextView tvXhsExtensionContent;

  private FragmentDingZhiBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout
      llXhsExtension, @NonNull Banner mBanner, @NonNull TextView tvPptDzContent, @NonNull TextView
      tvQyWx, @NonNull TextView tvWxLx, @NonNull TextView tvXhsExtensionContent) {
    this.rootView = rootView;
    this.llXhsExtension = llXhsExtension;
    this.mBanner = mBanner;
    this.tvPptDzContent = tvPptDzContent;
    this.tvQyWx = tvQyWx;
    this.tvWxLx = tvWxLx;
    this.tvXhsExtensionContent = tvXhsExtensionContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDingZhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDingZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ding_zhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDingZhiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_xhs_extension;
      LinearLayout llXhsExtension = ViewBindings.findChildViewById(rootView, id);
      if (llXhsExtension == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.tv_ppt_dz_content;
      TextView tvPptDzContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPptDzContent == null) {
        break missingId;
      }

      id = R.id.tv_qy_wx;
      TextView tvQyWx = ViewBindings.findChildViewById(rootView, id);
      if (tvQyWx == null) {
        break missingId;
      }

      id = R.id.tv_wx_lx;
      TextView tvWxLx = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLx == null) {
        break missingId;
      }

      id = R.id.tv_xhs_extension_content;
      TextView tvXhsExtensionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvXhsExtensionContent == null) {
        break missingId;
      }

      return new FragmentDingZhiBinding((NestedScrollView) rootView, llXhsExtension, mBanner,
          tvPptDzContent, tvQyWx, tvWxLx, tvXhsExtensionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
