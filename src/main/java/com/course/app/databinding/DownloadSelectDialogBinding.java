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
 * Binding for R.layout.download_select_dialog: a LinearLayout root with the three download
 * choices and tvCancel, all of them required.
 */
public final class DownloadSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownload1;

  @NonNull
  public final TextView tvDownload2;

  @NonNull
  public final TextView tvDownload3;

  private DownloadSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel,
      @NonNull TextView tvDownload1,
      @NonNull TextView tvDownload2,
      @NonNull TextView tvDownload3) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDownload1 = tvDownload1;
    this.tvDownload2 = tvDownload2;
    this.tvDownload3 = tvDownload3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_download1;
      TextView tvDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload1 == null) {
        break missingId;
      }

      id = R.id.tv_download2;
      TextView tvDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload2 == null) {
        break missingId;
      }

      id = R.id.tv_download3;
      TextView tvDownload3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload3 == null) {
        break missingId;
      }

      return new DownloadSelectDialogBinding((LinearLayout) rootView, tvCancel, tvDownload1, tvDownload2, tvDownload3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
