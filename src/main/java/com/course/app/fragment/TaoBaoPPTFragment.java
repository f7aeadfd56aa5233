/*
 * Fetches a product list from a remote service through Retrofit, reads the raw response body as
 * JSON and shows its rows in a two-column staggered grid with cover image, title and price. Each
 * row's content field is itself a JSON string, parsed into ContentInfo when the row binds, which
 * supplies the price and the two links. Tapping a row copies the product link to the clipboard,
 * then opens the shopping app if it is installed, or else an in-app web page with the web link.
 * Pull-to-refresh checks connectivity before fetching again; getTaobaoList is the one path that
 * loads data and replaces the adapter.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TaoBaoPPTFragment extends BaseFragment {
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeItem itemBean = new HomeItem();
    private RecyclerView mRecyclerView_left;
    private String search = "";
    private ArrayList<HomeItem> mHomeItemList = new ArrayList<>();
    private HomeAdapter mHomeAdapter;
    private ArrayList mList_right = new ArrayList<>();
    /**
     * Zero-based here, unlike the 1-based counters on the other screens: refresh resets it to 0
     * and load-more increments it.
     */
    private int page = 0;
    String mType = "";
    PptRightAdapter mPptRightAdapter;
    PptTaoBaoAdapter mPptTaoBaoAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frgment_taobao_ptt, null, true);
        return rootView;
    }

    @Override
    public void initView() {

        mRefreshLayout = rootView.findViewById(org.devio.hi.ui.R.id.mRefreshLayout);
        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);

        // The first fetch starts as soon as the views are found; the list appears only when the
        // response arrives.
        getTaobaoList("4");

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
    public void setListener() {
        // Refresh waits 500 ms and does nothing if the fragment has left its activity by then.
        // Offline, it toasts and stops the indicator; online, it resets the page to 0 and fetches
        // again.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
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
                    } else {
                        // When online, the counter goes back to 0 and the full list is fetched
                        // again; getTaobaoList stops the refresh indicator itself.
                        page = 0;
                        getTaobaoList("4");
                    }

                }
            }, 500);

        });

        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            // Load-more only advances the counter and stops its indicator at once; no request is
            // made.
            refreshlayout.finishLoadMore();
        });

    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline just like a network that is not
        // yet connected.
        return netInfo != null && netInfo.isConnected();
    }


    /**
     * The dialog shows the item's URL as its message; the positive button copies that URL to the
     * clipboard and toasts it, and the negative button only closes the dialog.
     */
    private void showDialogAD(HomeItem itemBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage(itemBean.getUrl());
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String btext = itemBean.getUrl();
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, btext));
                ToastHelper.showToast(getActivity(), "复制成功" + btext);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void seeAD() {
        showDialogAD(itemBean);
    }



    @Override
    public int getLayoutId() {
        return R.layout.frgment_taobao_ptt;
    }



    private void getTaobaoList(String type){
        // Both indicators stop as soon as a fetch begins, so a call that fails and only logs
        // leaves no spinner running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // A new Retrofit is built on each call with no converter factory, so the API method must
        // return Call<ResponseBody>, which Retrofit handles without one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.mengDouUrl)
                .build();

        APi api = retrofit.create(APi.class);

        Call<ResponseBody> call = api.getTbPptList("4");
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Retrofit leaves body() null for a non-2xx response, so an HTTP error changes
                // nothing on screen.
                if (response != null && response.body() != null) {
                    String json = null;
                    try {
                        // string() reads the whole body and can be called only once. A read
                        // error, or a body that is not the expected JSON, is logged and the
                        // current list stays.
                        json = response.body().string();
                        Log.e("jsonlly",json);
                        Gson gson = new Gson();
                        TaoBaoPPtInfo taoBaoPPtInfo = gson.fromJson(json, TaoBaoPPtInfo.class);
                        // getRows() becomes the data of a brand-new adapter, replacing whatever
                        // list was shown before.
                        setTaoBaoListAdapter(taoBaoPPtInfo.getRows());

                    } catch (Exception e) {
                        Log.e("JWWSDK",e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; the indicators were already stopped when the
                // fetch began.
                Log.e("JWWSDK",t.toString());
            }
        });

    }

    private void setTaoBaoListAdapter(List<TaoBaoPPtInfo.RowsBean> data){
        mPptTaoBaoAdapter = new PptTaoBaoAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                // Rows come from the list captured when this adapter was made, not from the
                // adapter's own data.
                TaoBaoPPtInfo.RowsBean actionListBean = data.get(position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView picUrl = holder.getView(R.id.picUrl);
                TextView price = holder.getView(R.id.price);


                Glide.with(getActivity())
                        .load(actionListBean.getCoverImg()).into(picUrl);

                String content = actionListBean.getContent();

                // The content string is parsed again on every bind, including each time a recycled
                // view shows the same row again.
                ContentInfo contentInfo = new Gson().fromJson(content, ContentInfo.class);
                price.setText(contentInfo.getPrice());



                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The product link goes to the clipboard before either the app or the web
                        // page is opened, so it is there in both cases.
                        String btext = contentInfo.getUrl();
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText(null, btext));

                        // The launch intent comes from the package manager for that package name;
                        // when the check fails, the web link opens in H5Activity under the extra
                        // url, followed by a toast.
                        if (ToastHelper.isPkgInstalled(getActivity(),"com.taobao.taobao")){
                            Intent intent = getActivity().getPackageManager().
                                    getLaunchIntentForPackage("com.taobao.taobao");
                            startActivity(intent);
                        }else {
                            Intent intenth5 = new Intent(getActivity(), H5Activity.class);
                            intenth5.putExtra("url",contentInfo.getUrl_web());
                            startActivity(intenth5);
                            AppToastMgr.shortToast(getActivity(), "您还没有安装淘宝客户端！");
                        }
                    }
                });
                tvTitle.setText(actionListBean.getTitle());}
        };

        mPptTaoBaoAdapter.updateData(data);
        // Two vertical columns whose items keep their own heights, so cards of different sizes
        // pack without gaps between rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mPptTaoBaoAdapter);

        mPptTaoBaoAdapter.notifyDataSetChanged();

    }


}
