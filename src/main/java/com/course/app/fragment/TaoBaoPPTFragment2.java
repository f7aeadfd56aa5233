/*
 * Fetches a list of items for category "9" from a remote endpoint and shows them in a two-column
 * staggered grid. Each row's embedded JSON content supplies a price and a link. initView reads
 * child views from rootView, which onCreateView sets, and starts the first request. setListener
 * uses mRefreshLayout, so initView must run before it. getTaobaoList enqueues a Retrofit call,
 * parses the body with Gson and hands the rows to setTaoBaoListAdapter, which builds a fresh
 * adapter each time. Tapping a row copies its link, then either launches an installed app or opens
 * the web link in H5Activity.
 */
package com.course.app.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.course.app.R;
import com.course.app.adapter.HomeAdapter;
import com.course.app.adapter.PptRightAdapter;
import com.course.app.adapter.PptTaoBaoAdapter;
import com.course.app.data.ContentInfo;
import com.course.app.data.HomeItem;
import com.course.app.data.TaoBaoPPtInfo;
import com.course.common.base.BaseFragment;
import com.course.common.base.BaseRecyclerHolder;
import com.course.common.base.H5Activity;
import com.course.common.util.ToastHelper;
import com.course.config.net.APi;
import com.course.config.net.Constant;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TaoBaoPPTFragment2 extends BaseFragment {
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeAdapter mHomeAdapter;
    private RecyclerView mRecyclerView_left;
    private HomeItem itemBean = new HomeItem();
    private String search = "";
    private ArrayList<HomeItem> mHomeItemList = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();
    /**
     * Reset to 0 on refresh and incremented on load-more, but getTaobaoList takes only the
     * category id, so this value does not change which rows are fetched.
     */
    private int page = 0;
    String mType = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because initView looks up its children there; getLayoutId returns the
        // same layout resource.
        rootView = inflater.inflate(R.layout.frgment_taobao_ptt, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        // These ids come from the org.devio.hi.ui module's R class, so this layout must declare
        // views with exactly those ids or findViewById returns null.
        mRefreshLayout = rootView.findViewById(org.devio.hi.ui.R.id.mRefreshLayout);
        mRecyclerView=rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        // The first load and every pull-to-refresh request the same category id.
        getTaobaoList("9");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_taobao_ptt;
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 500 ms before checking the network, and does nothing if the fragment has
                // left its activity by then. When offline it stops the refresh indicator and
                // leaves the current list and page unchanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        }
                        // Resetting page is the refresh path's only effect on paging state before
                        // the refetch.
                        page = 0;
                        getTaobaoList("9");
                    }
                }, 500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only advances the page counter; no further data is requested.
                page++;
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Returns false when there is no active network as well as when one exists but is not
     * connected. getActivity is non-null here because the only caller checks isAdded first.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds a two-button dialog whose message is the item's url. Copy puts that url on the
     * clipboard and toasts it; the other button only dismisses.
     */
    private void showDialogAD(HomeItem itemBean) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle("温馨提示");
        mBuilder.setMessage(itemBean.getUrl());
        mBuilder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = itemBean.getUrl();
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, text));
                ToastHelper.showToast(getActivity(), "复制成功" + text);
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mBuilder.show();
    }

    /**
     * Shows whatever itemBean holds. Unless it is reassigned, that is the empty HomeItem created
     * with the fragment.
     */
    private void seeAD() {
        showDialogAD(itemBean);
    }

    private void getTaobaoList(String cid){
        // Stops any running refresh or load-more indicator as soon as the request is queued, so
        // the spinner ends before data arrives; onResponse stops them again, and onFailure relies
        // on this earlier call.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A new Retrofit instance is built for every request with no converter factory. This works
        // only because the call returns a raw ResponseBody, which Retrofit handles without one.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.mengDouUrl).build();
        retrofit.create(APi.class)
                .getTbPptList(cid)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Retrofit returns a null body for non-2xx responses, so an HTTP error
                        // status leaves the list unchanged with nothing logged.
                        if (response != null && response.body() != null) {
                            try {
                                // A ResponseBody can be read only once. A read error or a body
                                // that is not the expected JSON is logged and the current list
                                // stays on screen.
                                String jsons = response.body().string();
                                // Logs the whole response body at error level on every successful
                                // fetch.
                                Log.e("jsonlly", jsons);
                                TaoBaoPPtInfo mTaoBaoPPtInfo = new Gson().fromJson(jsons,TaoBaoPPtInfo.class);
                                // An empty body makes Gson return null, so getRows throws a
                                // NullPointerException, which the catch below logs.
                                setTaoBaoListAdapter(mTaoBaoPPtInfo.getRows());
                            } catch (Exception e) {
                                Log.e("JWWSDK", e.toString());
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only logs; the indicators were already stopped when the request was
                        // queued.
                        Log.e("JWWSDK", t.toString());
                    }
                });
    }

    PptRightAdapter mPptRightAdapter;
    /**
     * Replaced with a new instance on every successful response.
     */
    PptTaoBaoAdapter mPptTaoBaoAdapter;

    /**
     * The anonymous adapter reads rows from the captured data list by bind position, so updateData
     * must receive that same list for positions to match. Each call also installs a new layout
     * manager and adapter, replacing the previous grid state.
     */
    private void setTaoBaoListAdapter(List<TaoBaoPPtInfo.RowsBean> data) {
        mPptTaoBaoAdapter=new PptTaoBaoAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                TaoBaoPPtInfo.RowsBean mRowsBean=data.get(position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView picUrl = holder.getView(R.id.picUrl);
                TextView price = holder.getView(R.id.price);
                // Glide is bound to the hosting activity, so image loads follow that activity's
                // lifecycle rather than the fragment's.
                Glide.with(getActivity()).load( mRowsBean.getCoverImg()).into(picUrl);
                ContentInfo mContentInfo;
                String mJson = mRowsBean.getContent();
                // Each row's content is itself a JSON string, parsed again on every bind. If
                // parsing or reading it throws, this bind sets neither the price nor the click
                // handler, and a toast shows the row's position.
                try {
                    mContentInfo = new Gson().fromJson(mJson, ContentInfo.class);
                    price.setText(mContentInfo.getPrice());
                    holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The url is read when the row is clicked, from the ContentInfo parsed
                            // in this bind.
                            String text = mContentInfo.getUrl();
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(null, text));
                            // The link is already on the clipboard before this branch, so it is
                            // copied whether the installed app opens or the web page does.
                            if (ToastHelper.isPkgInstalled(getActivity(), "com.taobao.taobao")) {
                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), H5Activity.class);
                                // Falls back to the separate web url from the same content JSON,
                                // passed to H5Activity under the "url" extra.
                                intent.putExtra("url", mContentInfo.getUrl_web());
                                startActivity(intent);
                                AppToastMgr.shortToast(getActivity(), "您还没有安装淘宝客户端！");
                            }

                        }
                    });
                } catch (Throwable e) {
                    Toast.makeText(getActivity(), "" + position, Toast.LENGTH_LONG).show();
                }
                // Set outside the try, so the title still appears when the content JSON fails to
                // parse.
                tvTitle.setText(mRowsBean.getTitle());
            }
        };
        mPptTaoBaoAdapter.updateData(data);
        // Two columns laid out vertically; items of differing heights stagger instead of aligning
        // in rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mPptTaoBaoAdapter);
        mPptTaoBaoAdapter.notifyDataSetChanged();
    }
}
