package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.activity_member_upgrade. The three includes get their own bindings.
 */
public final class ActivityMemberUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final VipIncludeContentBinding includeContent;

  @NonNull
  public final VipLetterBinding letter;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final VipTopUpgradeBinding vipTopHy;

  private ActivityMemberUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull VipIncludeContentBinding includeContent, @NonNull VipLetterBinding letter,
      @NonNull RelativeLayout rlAdd, @NonNull VipTopUpgradeBinding vipTopHy) {
    this.rootView = rootView;
    this.back = back;
    this.includeContent = includeContent;
    this.letter = letter;
    this.rlAdd = rlAdd;
    this.vipTopHy = vipTopHy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      VipIncludeContentBinding binding_includeContent = VipIncludeContentBinding.bind(includeContent);

      id = R.id.letter;
      View letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }
      VipLetterBinding binding_letter = VipLetterBinding.bind(letter);

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.vip_top_hy;
      View vipTopHy = ViewBindings.findChildViewById(rootView, id);
      if (vipTopHy == null) {
        break missingId;
      }
      VipTopUpgradeBinding binding_vipTopHy = VipTopUpgradeBinding.bind(vipTopHy);

      return new ActivityMemberUpgradeBinding((LinearLayout) rootView, back, binding_includeContent,
          binding_letter, rlAdd, binding_vipTopHy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
