package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.activity_single_payment: one PPT's name, price and pay button.
 */
public final class ActivitySinglePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPptName;

  @NonNull
  public final TextView tvPptPrice;

  private ActivitySinglePaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvPay, @NonNull TextView tvPptName, @NonNull TextView tvPptPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPay = tvPay;
    this.tvPptName = tvPptName;
    this.tvPptPrice = tvPptPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinglePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinglePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinglePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_ppt_name;
      TextView tvPptName = ViewBindings.findChildViewById(rootView, id);
      if (tvPptName == null) {
        break missingId;
      }

      id = R.id.tv_ppt_price;
      TextView tvPptPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPptPrice == null) {
        break missingId;
      }

      return new ActivitySinglePaymentBinding((LinearLayout) rootView, ivBack, tvPay, tvPptName,
          tvPptPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
