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
 * Binding for R.layout.activity_login_kt: WeChat and SMS login buttons and the agreement row.
 */
public final class ActivityLoginKtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView sms;

  @NonNull
  public final TextView tvWxApp;

  private ActivityLoginKtBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull ImageView back, @NonNull ImageView checkbox, @NonNull TextView phone,
      @NonNull TextView sms, @NonNull TextView tvWxApp) {
    this.rootView = rootView;
    this.agree = agree;
    this.back = back;
    this.checkbox = checkbox;
    this.phone = phone;
    this.sms = sms;
    this.tvWxApp = tvWxApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginKtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sms;
      TextView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.tv_wx_app;
      TextView tvWxApp = ViewBindings.findChildViewById(rootView, id);
      if (tvWxApp == null) {
        break missingId;
      }

      return new ActivityLoginKtBinding((LinearLayout) rootView, agree, back, checkbox, phone, sms,
          tvWxApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
