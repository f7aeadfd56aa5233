package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.fragment_course: a NestedScrollView root with homePptRm01, homePptRm02,
 * llHot01, llHot02, llHot03, llHot04, llJob01, llJob02, llShipin01, llShipin02, llShipin03,
 * llShipin04, llShipin05, llShipin06, mRecyclerView3, rivHot01, rivHot02, rivHot03, rivHot04,
 * rivHot05, rivHot06, rivShipin01, rivShipin02, rivShipin03, rivShipin04, all of them required.
 */
public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView homePptRm01;

  @NonNull
  public final ImageView homePptRm02;

  @NonNull
  public final LinearLayout llHot01;

  @NonNull
  public final LinearLayout llHot02;

  @NonNull
  public final LinearLayout llHot03;

  @NonNull
  public final LinearLayout llHot04;

  @NonNull
  public final LinearLayout llJob01;

  @NonNull
  public final LinearLayout llJob02;

  @NonNull
  public final LinearLayout llShipin01;

  @NonNull
  public final LinearLayout llShipin02;

  @NonNull
  public final LinearLayout llShipin03;

  @NonNull
  public final LinearLayout llShipin04;

  @NonNull
  public final LinearLayout llShipin05;

  @NonNull
  public final LinearLayout llShipin06;

  @NonNull
  public final RecyclerView mRecyclerView3;

  @NonNull
  public final ImageView rivHot01;

  @NonNull
  public final ImageView rivHot02;

  @NonNull
  public final ImageView rivHot03;

  @NonNull
  public final ImageView rivHot04;

  @NonNull
  public final ImageView rivHot05;

  @NonNull
  public final ImageView rivHot06;

  @NonNull
  public final ImageView rivShipin01;

  @NonNull
  public final ImageView rivShipin02;

  @NonNull
  public final ImageView rivShipin03;

  @NonNull
  public final ImageView rivShipin04;

  private FragmentCourseBinding(@NonNull NestedScrollView rootView, @NonNull ImageView homePptRm01,
      @NonNull ImageView homePptRm02, @NonNull LinearLayout llHot01, @NonNull LinearLayout llHot02,
      @NonNull LinearLayout llHot03, @NonNull LinearLayout llHot04, @NonNull LinearLayout llJob01,
      @NonNull LinearLayout llJob02, @NonNull LinearLayout llShipin01, @NonNull LinearLayout
      llShipin02, @NonNull LinearLayout llShipin03, @NonNull LinearLayout llShipin04, @NonNull
      LinearLayout llShipin05, @NonNull LinearLayout llShipin06, @NonNull RecyclerView
      mRecyclerView3, @NonNull ImageView rivHot01, @NonNull ImageView rivHot02, @NonNull ImageView
      rivHot03, @NonNull ImageView rivHot04, @NonNull ImageView rivHot05, @NonNull ImageView
      rivHot06, @NonNull ImageView rivShipin01, @NonNull ImageView rivShipin02, @NonNull ImageView
      rivShipin03, @NonNull ImageView rivShipin04) {
    this.rootView = rootView;
    this.homePptRm01 = homePptRm01;
    this.homePptRm02 = homePptRm02;
    this.llHot01 = llHot01;
    this.llHot02 = llHot02;
    this.llHot03 = llHot03;
    this.llHot04 = llHot04;
    this.llJob01 = llJob01;
    this.llJob02 = llJob02;
    this.llShipin01 = llShipin01;
    this.llShipin02 = llShipin02;
    this.llShipin03 = llShipin03;
    this.llShipin04 = llShipin04;
    this.llShipin05 = llShipin05;
    this.llShipin06 = llShipin06;
    this.mRecyclerView3 = mRecyclerView3;
    this.rivHot01 = rivHot01;
    this.rivHot02 = rivHot02;
    this.rivHot03 = rivHot03;
    this.rivHot04 = rivHot04;
    this.rivHot05 = rivHot05;
    this.rivHot06 = rivHot06;
    this.rivShipin01 = rivShipin01;
    this.rivShipin02 = rivShipin02;
    this.rivShipin03 = rivShipin03;
    this.rivShipin04 = rivShipin04;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_ppt_rm_01;
      ImageView homePptRm01 = ViewBindings.findChildViewById(rootView, id);
      if (homePptRm01 == null) {
        break missingId;
      }

      id = R.id.home_ppt_rm_02;
      ImageView homePptRm02 = ViewBindings.findChildViewById(rootView, id);
      if (homePptRm02 == null) {
        break missingId;
      }

      id = R.id.ll_hot_01;
      LinearLayout llHot01 = ViewBindings.findChildViewById(rootView, id);
      if (llHot01 == null) {
        break missingId;
      }

      id = R.id.ll_hot_02;
      LinearLayout llHot02 = ViewBindings.findChildViewById(rootView, id);
      if (llHot02 == null) {
        break missingId;
      }

      id = R.id.ll_hot_03;
      LinearLayout llHot03 = ViewBindings.findChildViewById(rootView, id);
      if (llHot03 == null) {
        break missingId;
      }

      id = R.id.ll_hot_04;
      LinearLayout llHot04 = ViewBindings.findChildViewById(rootView, id);
      if (llHot04 == null) {
        break missingId;
      }

      id = R.id.ll_job_01;
      LinearLayout llJob01 = ViewBindings.findChildViewById(rootView, id);
      if (llJob01 == null) {
        break missingId;
      }

      id = R.id.ll_job_02;
      LinearLayout llJob02 = ViewBindings.findChildViewById(rootView, id);
      if (llJob02 == null) {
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

      id = R.id.ll_shipin_04;
      LinearLayout llShipin04 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin04 == null) {
        break missingId;
      }

      id = R.id.ll_shipin_05;
      LinearLayout llShipin05 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin05 == null) {
        break missingId;
      }

      id = R.id.ll_shipin_06;
      LinearLayout llShipin06 = ViewBindings.findChildViewById(rootView, id);
      if (llShipin06 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView3;
      RecyclerView mRecyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView3 == null) {
        break missingId;
      }

      id = R.id.riv_hot_01;
      ImageView rivHot01 = ViewBindings.findChildViewById(rootView, id);
      if (rivHot01 == null) {
        break missingId;
      }

      id = R.id.riv_hot_02;
      ImageView rivHot02 = ViewBindings.findChildViewById(rootView, id);
      if (rivHot02 == null) {
        break missingId;
      }

      id = R.id.riv_hot_03;
      ImageView rivHot03 = ViewBindings.findChildViewById(rootView, id);
      if (rivHot03 == null) {
        break missingId;
      }

      id = R.id.riv_hot_04;
      ImageView rivHot04 = ViewBindings.findChildViewById(rootView, id);
      if (rivHot04 == null) {
        break missingId;
      }

      id = R.id.riv_hot_05;
      ImageView rivHot05 = ViewBindings.findChildViewById(rootView, id);
      if (rivHot05 == null) {
        break missingId;
      }

      id = R.id.riv_hot_06;
      ImageView rivHot06 = ViewBindings.findChildViewById(rootView, id);
      if (rivHot06 == null) {
        break missingId;
      }

      id = R.id.riv_shipin_01;
      ImageView rivShipin01 = ViewBindings.findChildViewById(rootView, id);
      if (rivShipin01 == null) {
        break missingId;
      }

      id = R.id.riv_shipin_02;
      ImageView rivShipin02 = ViewBindings.findChildViewById(rootView, id);
      if (rivShipin02 == null) {
        break missingId;
      }

      id = R.id.riv_shipin_03;
      ImageView rivShipin03 = ViewBindings.findChildViewById(rootView, id);
      if (rivShipin03 == null) {
        break missingId;
      }

      id = R.id.riv_shipin_04;
      ImageView rivShipin04 = ViewBindings.findChildViewById(rootView, id);
      if (rivShipin04 == null) {
        break missingId;
      }

      return new FragmentCourseBinding((NestedScrollView) rootView, homePptRm01, homePptRm02,
          llHot01, llHot02, llHot03, llHot04, llJob01, llJob02, llShipin01, llShipin02, llShipin03,
          llShipin04, llShipin05, llShipin06, mRecyclerView3, rivHot01, rivHot02, rivHot03,
          rivHot04, rivHot05, rivHot06, rivShipin01, rivShipin02, rivShipin03, rivShipin04);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
