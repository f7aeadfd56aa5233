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
 * Binding for R.layout.fragment_wrod_course: a NestedScrollView root with llShipin01, wordRm01,
 * all of them required.
 */
public final class FragmentWrodCourseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llShipin01;

  @NonNull
  public final ImageView wordRm01;

  private FragmentWrodCourseBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout
      llShipin01, @NonNull ImageView wordRm01) {
    this.rootView = rootView;
    this.llShipin01 = llShipin01;
    this.wordRm01 = wordRm01;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrodCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrodCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wrod_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrodCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_shipin_01;
      LinearLayout llShipin01 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin01 == null) {
        break missingId;
      }

      id = R.id.word_rm_01;
      ImageView wordRm01 = ViewBindings.findChildViewById(rootView, id);
      if (wordRm01 == null) {
        break missingId;
      }

      return new FragmentWrodCourseBinding((NestedScrollView) rootView, llShipin01, wordRm01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
