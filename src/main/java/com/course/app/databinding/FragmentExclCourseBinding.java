package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.fragment_excl_course: a NestedScrollView root with exclRm01, exclRm02,
 * exclRm03, llShipin01, llShipin02, llShipin03, all of them required.
 */
public final class FragmentExclCourseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView exclRm01;

  @NonNull
  public final ImageView exclRm02;

  @NonNull
  public final ImageView exclRm03;

  @NonNull
  public final LinearLayout llShipin01;

  @NonNull
  public final LinearLayout llShipin02;

  @NonNull
  public final LinearLayout llShipin03;

  private FragmentExclCourseBinding(@NonNull NestedScrollView rootView, @NonNull ImageView exclRm01,
      @NonNull ImageView exclRm02, @NonNull ImageView exclRm03, @NonNull LinearLayout llShipin01,
      @NonNull LinearLayout llShipin02, @NonNull LinearLayout llShipin03) {
    this.rootView = rootView;
    this.exclRm01 = exclRm01;
    this.exclRm02 = exclRm02;
    this.exclRm03 = exclRm03;
    this.llShipin01 = llShipin01;
    this.llShipin02 = llShipin02;
    this.llShipin03 = llShipin03;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExclCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExclCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_excl_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExclCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.excl_rm_01;
      ImageView exclRm01 = ViewBindings.findChildViewById(rootView, id);
      if (exclRm01 == null) {
        break missingId;
      }

      id = R.id.excl_rm_02;
      ImageView exclRm02 = ViewBindings.findChildViewById(rootView, id);
      if (exclRm02 == null) {
        break missingId;
      }

      id = R.id.excl_rm_03;
      ImageView exclRm03 = ViewBindings.findChildViewById(rootView, id);
      if (exclRm03 == null) {
        break missingId;
      }

      id = R.id.ll_shipin_01;
      LinearLayout llShipin01 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin01 == null) {
        break missingId;
      }

      id = R.id.ll_shipin_02;
      LinearLayout llShipin02 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin02 == null) {
        break missingId;
      }

      id = R.id.ll_shipin_03;
      LinearLayout llShipin03 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin03 == null) {
        break missingId;
      }

      return new FragmentExclCourseBinding((NestedScrollView) rootView, exclRm01, exclRm02,
          exclRm03, llShipin01, llShipin02, llShipin03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
