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
 * Binding for R.layout.activity_vip_new. The three includes get their own bindings.
 */
public final class ActivityVipNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final VipIncludeContentBinding includeContent;

  @NonNull
  public final VipLetterBinding letter;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final VipTopHyBinding vipTopHy;

  private ActivityVipNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull VipIncludeContentBinding includeContent, @NonNull VipLetterBinding letter,
      @NonNull TextView tvKf, @NonNull VipTopHyBinding vipTopHy) {
    this.rootView = rootView;
    this.back = back;
    this.includeContent = includeContent;
    this.letter = letter;
    this.tvKf = tvKf;
    this.vipTopHy = vipTopHy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipNewBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_kf;
      TextView tvKf = ViewBindings.findChildViewById(rootView, id);
      if (tvKf == null) {
        break missingId;
      }

      id = R.id.vip_top_hy;
      View vipTopHy = ViewBindings.findChildViewById(rootView, id);
      if (vipTopHy == null) {
        break missingId;
      }
      VipTopHyBinding binding_vipTopHy = VipTopHyBinding.bind(vipTopHy);

      return new ActivityVipNewBinding((LinearLayout) rootView, back, binding_includeContent,
          binding_letter, tvKf, binding_vipTopHy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
