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
 * Binding for R.layout.search_type_dialog: a LinearLayout root with tvSearchWord, tvSearchExcl and
 * tvBuyCancel, all of them required.
 */
public final class SearchTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyCancel;

  @NonNull
  public final TextView tvSearchExcl;

  @NonNull
  public final TextView tvSearchWord;

  private SearchTypeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyCancel,
      @NonNull TextView tvSearchExcl, @NonNull TextView tvSearchWord) {
    this.rootView = rootView;
    this.tvBuyCancel = tvBuyCancel;
    this.tvSearchExcl = tvSearchExcl;
    this.tvSearchWord = tvSearchWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTypeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_buy_cancel;
      TextView tvBuyCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_excl;
      TextView tvSearchExcl = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchExcl == null) {
        break missingId;
      }

      id = R.id.tv_search_word;
      TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWord == null) {
        break missingId;
      }

      return new SearchTypeDialogBinding((LinearLayout) rootView, tvBuyCancel, tvSearchExcl,
          tvSearchWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
