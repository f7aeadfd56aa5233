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
 * Binding for R.layout.activity_user_info: the profile, the bind rows, log off and logout.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView logOff;

  @NonNull
  public final TextView phoneBind;

  @NonNull
  public final RelativeLayout rlPhoneBind;

  @NonNull
  public final RelativeLayout rlWxBind;

  @NonNull
  public final TextView tvDuplicate;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView wxBind;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView loginOut, @NonNull TextView logOff, @NonNull TextView phoneBind,
      @NonNull RelativeLayout rlPhoneBind, @NonNull RelativeLayout rlWxBind,
      @NonNull TextView tvDuplicate, @NonNull ImageView userHead, @NonNull TextView userId,
      @NonNull TextView userName, @NonNull TextView userPhone, @NonNull TextView wxBind) {
    this.rootView = rootView;
    this.back = back;
    this.loginOut = loginOut;
    this.logOff = logOff;
    this.phoneBind = phoneBind;
    this.rlPhoneBind = rlPhoneBind;
    this.rlWxBind = rlWxBind;
    this.tvDuplicate = tvDuplicate;
    this.userHead = userHead;
    this.userId = userId;
    this.userName = userName;
    this.userPhone = userPhone;
    this.wxBind = wxBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.log_off;
      TextView logOff = ViewBindings.findChildViewById(rootView, id);
      if (logOff == null) {
        break missingId;
      }

      id = R.id.phone_bind;
      TextView phoneBind = ViewBindings.findChildViewById(rootView, id);
      if (phoneBind == null) {
        break missingId;
      }

      id = R.id.rl_phone_bind;
      RelativeLayout rlPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneBind == null) {
        break missingId;
      }

      id = R.id.rl_wx_bind;
      RelativeLayout rlWxBind = ViewBindings.findChildViewById(rootView, id);
      if (rlWxBind == null) {
        break missingId;
      }

      id = R.id.tv_duplicate;
      TextView tvDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicate == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.wx_bind;
      TextView wxBind = ViewBindings.findChildViewById(rootView, id);
      if (wxBind == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) rootView, back, loginOut, logOff, phoneBind,
          rlPhoneBind, rlWxBind, tvDuplicate, userHead, userId, userName, userPhone, wxBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
