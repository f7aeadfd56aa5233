package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Binding for R.layout.activity_splash: a RelativeLayout root with ivLogo, mFrameLayout and
 * mQMUIEmptyView, all of them required.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final QMUIEmptyView mQMUIEmptyView;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FrameLayout mFrameLayout, @NonNull QMUIEmptyView mQMUIEmptyView) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mFrameLayout = mFrameLayout;
    this.mQMUIEmptyView = mQMUIEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mQMUIEmptyView;
      QMUIEmptyView mQMUIEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mQMUIEmptyView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, ivLogo, mFrameLayout,
          mQMUIEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
