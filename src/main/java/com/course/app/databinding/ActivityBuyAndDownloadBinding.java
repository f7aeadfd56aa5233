package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.course.app.R;

/**
 * Binding for R.layout.activity_buy_and_download: the page container and its two tabs.
 */
public final class ActivityBuyAndDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTabBuy;

  @NonNull
  public final TextView tvTabDownload;

  private ActivityBuyAndDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView tvTabBuy,
      @NonNull TextView tvTabDownload) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvTabBuy = tvTabBuy;
    this.tvTabDownload = tvTabDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyAndDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyAndDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy_and_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyAndDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_buy;
      TextView tvTabBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBuy == null) {
        break missingId;
      }

      id = R.id.tv_tab_download;
      TextView tvTabDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDownload == null) {
        break missingId;
      }

      return new ActivityBuyAndDownloadBinding((LinearLayout) rootView, flContainer, tvTabBuy,
          tvTabDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
