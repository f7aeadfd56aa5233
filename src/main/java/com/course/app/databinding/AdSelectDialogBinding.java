package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.ad_select_dialog: a LinearLayout root with tvBuyMember, tvBuyPpt and
 * tvBuyCancel, all of them required.
 */
public final class AdSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyCancel;

  @NonNull
  public final TextView tvBuyMember;

  @NonNull
  public final TextView tvBuyPpt;

  private AdSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyCancel,
      @NonNull TextView tvBuyMember, @NonNull TextView tvBuyPpt) {
    this.rootView = rootView;
    this.tvBuyCancel = tvBuyCancel;
    this.tvBuyMember = tvBuyMember;
    this.tvBuyPpt = tvBuyPpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_buy_cancel;
      TextView tvBuyCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCancel == null) {
        break missingId;
      }

      id = R.id.tv_buy_member;
      TextView tvBuyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMember == null) {
        break missingId;
      }

      id = R.id.tv_buy_ppt;
      TextView tvBuyPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPpt == null) {
        break missingId;
      }

      return new AdSelectDialogBinding((LinearLayout) rootView, tvBuyCancel, tvBuyMember,
          tvBuyPpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
