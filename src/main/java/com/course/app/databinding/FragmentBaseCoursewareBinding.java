package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.course.app.R;

/**
 * Binding for R.layout.fragment_base_courseware: a LinearLayout root with llGrade, llSubject,
 * rvDataTab, vpPager, all of them required.
 */
public final class FragmentBaseCoursewareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final RecyclerView rvDataTab;

  @NonNull
  public final ViewPager vpPager;

  private FragmentBaseCoursewareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout
      llGrade, @NonNull LinearLayout llSubject, @NonNull RecyclerView rvDataTab, @NonNull ViewPager
      vpPager) {
    this.rootView = rootView;
    this.llGrade = llGrade;
    this.llSubject = llSubject;
    this.rvDataTab = rvDataTab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_courseware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCoursewareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_grade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = ViewBindings.findChildViewById(rootView, id);
      if (llSubject == null) {
        break missingId;
      }

      id = R.id.rv_data_tab;
      RecyclerView rvDataTab = ViewBindings.findChildViewById(rootView, id);
      if (rvDataTab == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new FragmentBaseCoursewareBinding((LinearLayout) rootView, llGrade, llSubject,
          rvDataTab, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
