package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.fragment_ai_ppt_generate: a LinearLayout root with tvHistory, the topic
 * input edtDesc with ivDelete and the counter tvMumber, tvFreeNumber and btnSubmit, all of them
 * required.
 */
public final class FragmentAiPptGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvFreeNumber;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMumber;

  private FragmentAiPptGenerateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText edtDesc, @NonNull ImageView ivDelete, @NonNull TextView tvFreeNumber,
      @NonNull TextView tvHistory, @NonNull TextView tvMumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtDesc = edtDesc;
    this.ivDelete = ivDelete;
    this.tvFreeNumber = tvFreeNumber;
    this.tvHistory = tvHistory;
    this.tvMumber = tvMumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPptGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiPptGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_ppt_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptGenerateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_desc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_free_number;
      TextView tvFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeNumber == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_mumber;
      TextView tvMumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMumber == null) {
        break missingId;
      }

      return new FragmentAiPptGenerateBinding((LinearLayout) rootView, btnSubmit, edtDesc,
          ivDelete, tvFreeNumber, tvHistory, tvMumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
