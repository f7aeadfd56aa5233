package com.course.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.course.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for R.layout.activity_ppt_resource. Its ids come from three R classes (the app's,
 * com.xqwlcourseppt.app and org.devio.hi.ui), and each must resolve to a view under the root.
 */
public final class ActivityPptResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final JzvdStd mJzVideoPlayer;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private ActivityPptResourceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull JzvdStd mJzVideoPlayer, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull RelativeLayout rlAdd, @NonNull CommonTitleBar titleBar, @NonNull TextView tvContent,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.mJzVideoPlayer = mJzVideoPlayer;
    this.mRefreshLayout = mRefreshLayout;
    this.rlAdd = rlAdd;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes on the layout's root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ppt_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in field order, and the first one not found stops the search. The error
    // therefore names only that id, even if later views are missing too.
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so an id set on the root
      // itself is never matched.
      id = com.xqwlcourseppt.app.R.id.mJzVideoPlayer;
      JzvdStd mJzVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mJzVideoPlayer == null) {
        break missingId;
      }

      id = org.devio.hi.ui.R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = com.xqwlcourseppt.app.R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = org.devio.hi.ui.R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPptResourceBinding((LinearLayout) rootView, llAdd, mJzVideoPlayer,
          mRefreshLayout, rlAdd, titleBar, tvContent, tvNum, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
