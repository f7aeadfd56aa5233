package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.activity_feedback: a LinearLayout root with etContact, etContent, ivBack,
 * rbTypeBug, rbTypeContent, rbTypeCopyright, rbTypeOther, rgType, tvSubmit, tvTitle, all of them
 * required.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbTypeBug;

  @NonNull
  public final RadioButton rbTypeContent;

  @NonNull
  public final RadioButton rbTypeCopyright;

  @NonNull
  public final RadioButton rbTypeOther;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull ImageView ivBack, @NonNull RadioButton rbTypeBug,
      @NonNull RadioButton rbTypeContent, @NonNull RadioButton rbTypeCopyright, @NonNull RadioButton
      rbTypeOther, @NonNull RadioGroup rgType, @NonNull TextView tvSubmit, @NonNull TextView
      tvTitle) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.rbTypeBug = rbTypeBug;
    this.rbTypeContent = rbTypeContent;
    this.rbTypeCopyright = rbTypeCopyright;
    this.rbTypeOther = rbTypeOther;
    this.rgType = rgType;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_type_bug;
      RadioButton rbTypeBug = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeBug == null) {
        break missingId;
      }

      id = R.id.rb_type_content;
      RadioButton rbTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeContent == null) {
        break missingId;
      }

      id = R.id.rb_type_copyright;
      RadioButton rbTypeCopyright = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeCopyright == null) {
        break missingId;
      }

      id = R.id.rb_type_other;
      RadioButton rbTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeOther == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, etContact, etContent, ivBack,
          rbTypeBug, rbTypeContent, rbTypeCopyright, rbTypeOther, rgType, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
