package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.fragment_vip: a LinearLayout root with flXhs, ivClose, ivQuHaoPing,
 * rlHaoPing, tvCustomerService, tvWxLx, all of them required.
 */
public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flXhs;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivQuHaoPing;

  @NonNull
  public final RelativeLayout rlHaoPing;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvWxLx;

  private FragmentVipBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flXhs, @NonNull
      TextView ivClose, @NonNull TextView ivQuHaoPing, @NonNull RelativeLayout rlHaoPing, @NonNull
      TextView tvCustomerService, @NonNull TextView tvWxLx) {
    this.rootView = rootView;
    this.flXhs = flXhs;
    this.ivClose = ivClose;
    this.ivQuHaoPing = ivQuHaoPing;
    this.rlHaoPing = rlHaoPing;
    this.tvCustomerService = tvCustomerService;
    this.tvWxLx = tvWxLx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_xhs;
      FrameLayout flXhs = ViewBindings.findChildViewById(rootView, id);
      if (flXhs == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qu_hao_ping;
      TextView ivQuHaoPing = ViewBindings.findChildViewById(rootView, id);
      if (ivQuHaoPing == null) {
        break missingId;
      }

      id = R.id.rl_hao_ping;
      RelativeLayout rlHaoPing = ViewBindings.findChildViewById(rootView, id);
      if (rlHaoPing == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_wx_lx;
      TextView tvWxLx = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLx == null) {
        break missingId;
      }

      return new FragmentVipBinding((LinearLayout) rootView, flXhs, ivClose, ivQuHaoPing, rlHaoPing,
          tvCustomerService, tvWxLx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
