package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.fragment_other_resources: a NestedScrollView root with mBanner,
 * mRecyclerViewHome, mRecyclerViewVip, all of them required.
 */
public final class FragmentOtherResourcesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final RecyclerView mRecyclerViewHome;

  @NonNull
  public final RecyclerView mRecyclerViewVip;

  private FragmentOtherResourcesBinding(@NonNull NestedScrollView rootView, @NonNull Banner mBanner,
      @NonNull RecyclerView mRecyclerViewHome, @NonNull RecyclerView mRecyclerViewVip) {
    this.rootView = rootView;
    this.mBanner = mBanner;
    this.mRecyclerViewHome = mRecyclerViewHome;
    this.mRecyclerViewVip = mRecyclerViewVip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherResourcesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewHome;
      RecyclerView mRecyclerViewHome = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewHome == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewVip;
      RecyclerView mRecyclerViewVip = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewVip == null) {
        break missingId;
      }

      return new FragmentOtherResourcesBinding((NestedScrollView) rootView, mBanner,
          mRecyclerViewHome, mRecyclerViewVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
