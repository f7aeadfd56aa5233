package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for R.layout.vip_top_upgrade, included as vip_top_hy in activity_member_upgrade: the three
 * tiers and the upgrade button.
 */
public final class VipTopUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipType1;

  @NonNull
  public final ImageView ivVipType2;

  @NonNull
  public final ImageView ivVipType3;

  @NonNull
  public final LinearLayout llVip1;

  @NonNull
  public final LinearLayout llVip2;

  @NonNull
  public final LinearLayout llVip3;

  @NonNull
  public final RelativeLayout rlAdd2;

  @NonNull
  public final TextView tvPriceNumber1;

  @NonNull
  public final TextView tvPriceNumber2;

  @NonNull
  public final TextView tvPriceNumber3;

  @NonNull
  public final TextView tvPriceYuan1;

  @NonNull
  public final TextView tvPriceYuan2;

  @NonNull
  public final TextView tvPriceYuan3;

  @NonNull
  public final TextView tvVipType1;

  @NonNull
  public final TextView tvVipType2;

  @NonNull
  public final TextView tvVipType3;

  private VipTopUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipType1,
      @NonNull ImageView ivVipType2, @NonNull ImageView ivVipType3, @NonNull LinearLayout llVip1,
      @NonNull LinearLayout llVip2, @NonNull LinearLayout llVip3, @NonNull RelativeLayout rlAdd2,
      @NonNull TextView tvPriceNumber1, @NonNull TextView tvPriceNumber2,
      @NonNull TextView tvPriceNumber3, @NonNull TextView tvPriceYuan1,
      @NonNull TextView tvPriceYuan2, @NonNull TextView tvPriceYuan3, @NonNull TextView tvVipType1,
      @NonNull TextView tvVipType2, @NonNull TextView tvVipType3) {
    this.rootView = rootView;
    this.ivVipType1 = ivVipType1;
    this.ivVipType2 = ivVipType2;
    this.ivVipType3 = ivVipType3;
    this.llVip1 = llVip1;
    this.llVip2 = llVip2;
    this.llVip3 = llVip3;
    this.rlAdd2 = rlAdd2;
    this.tvPriceNumber1 = tvPriceNumber1;
    this.tvPriceNumber2 = tvPriceNumber2;
    this.tvPriceNumber3 = tvPriceNumber3;
    this.tvPriceYuan1 = tvPriceYuan1;
    this.tvPriceYuan2 = tvPriceYuan2;
    this.tvPriceYuan3 = tvPriceYuan3;
    this.tvVipType1 = tvVipType1;
    this.tvVipType2 = tvVipType2;
    this.tvVipType3 = tvVipType3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTopUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTopUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_top_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTopUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_vip_type1;
      ImageView ivVipType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipType1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_type2;
      ImageView ivVipType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipType2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_type3;
      ImageView ivVipType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipType3 == null) {
        break missingId;
      }

      id = R.id.ll_vip_1;
      LinearLayout llVip1 = ViewBindings.findChildViewById(rootView, id);
      if (llVip1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_2;
      LinearLayout llVip2 = ViewBindings.findChildViewById(rootView, id);
      if (llVip2 == null) {
        break missingId;
      }

      id = R.id.ll_vip_3;
      LinearLayout llVip3 = ViewBindings.findChildViewById(rootView, id);
      if (llVip3 == null) {
        break missingId;
      }

      id = R.id.rl_add2;
      RelativeLayout rlAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd2 == null) {
        break missingId;
      }

      id = R.id.tv_price_number1;
      TextView tvPriceNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_price_number2;
      TextView tvPriceNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_price_number3;
      TextView tvPriceNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan1;
      TextView tvPriceYuan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYuan1 == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan2;
      TextView tvPriceYuan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYuan2 == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan3;
      TextView tvPriceYuan3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYuan3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_type1;
      TextView tvVipType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_type2;
      TextView tvVipType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_type3;
      TextView tvVipType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType3 == null) {
        break missingId;
      }

      return new VipTopUpgradeBinding((LinearLayout) rootView, ivVipType1, ivVipType2, ivVipType3,
          llVip1, llVip2, llVip3, rlAdd2, tvPriceNumber1, tvPriceNumber2, tvPriceNumber3,
          tvPriceYuan1, tvPriceYuan2, tvPriceYuan3, tvVipType1, tvVipType2, tvVipType3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
