/*
 * Shows a one-column list of downloadable resources parsed from a bundled JSON asset, with a
 * download count and a title plus excerpt per row, under a tab bar built from mTitles. initView
 * and initData each parse the same asset and pass its data to setAdapter, which builds a new
 * adapter every time; selecting the second tab does the same through initRV. Tapping one of the
 * first eight rows opens ResourceDetailActivity with the name of an asset holding that row's
 * details. Pull-to-refresh and load-more only update the page counter and stop their indicators;
 * neither changes the list.
 */
package com.course.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.course.app.R;
import com.course.app.activity.ResourceDetailActivity;
import com.course.app.adapter.PptResourceListAdapter;
import com.course.app.data.PptListResourceBean;
import com.course.app.util.JsonGetUtil;
import com.course.common.base.BaseFragment;
import com.course.common.base.BaseRecyclerHolder;
import com.course.common.bean.LeftListBean;
import com.course.common.bean.PPT_Rmjc_bean;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ResourceFragment extends BaseFragment {
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView_right;
    private RecyclerView mRecyclerView_left;

    TabLayout tab_layout;
    private String search = "";
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    /**
     * Tab labels in display order; each tab's tag is its index here, and the selection listener
     * matches the second label by its text.
     */
    private String[] mTitles = {"素材下载", "软件资源", "动态壁纸"};
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean > mData = new ArrayList<>();

    PptResourceListAdapter mPptRightAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the attach flag has no effect; rootView is the view
        // initView searches.
        rootView = inflater.inflate(R.layout.frgment_resource, null, true);
        return rootView;
    }

    @Override
    public void initView() {

        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(org.devio.hi.ui.R.id.mRefreshLayout);
        tab_layout = rootView.findViewById(R.id.tab_layout);
        // The title bar from the shared layout is kept visible on this screen.
        titleBar.setVisibility(View.VISIBLE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        initRV();
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tabAt = tab_layout.newTab();
            tabAt.setTag(i);
            tabAt.setText(mTitles[i]);
            // TabLayout selects the first tab added by itself; the listener is attached only after
            // this loop, so that first selection raises no callback.
            tab_layout.addTab(tabAt);
        }
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Matching is by label text, so this string must stay equal to the second entry of
                // mTitles; selecting either other tab leaves the list as it is.
                if (tab.getText().equals("软件资源")) {
                    initRV();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initRV(){
        JsonGetUtil jr = JsonGetUtil.get();
        String json = jr.getJson(getActivity(), "PPT资源列表.json");
        Gson gson = new Gson();
        // Gson maps the asset into PptListResourceBean, and getData() is the row list handed to
        // setAdapter.
        PptListResourceBean pptListResourceBean = gson.fromJson(json,PptListResourceBean.class);

        setAdapter(pptListResourceBean.getData());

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

        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // After a 500 ms delay (nothing, if the fragment has left its activity by then), an
            // offline device gets a toast and the refresh indicator is stopped, leaving the list
            // unchanged. When online, the page counter goes back to 1 and the indicator stops.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    // isOnline reads the system service through getActivity(), which the isAdded
                    // check above keeps attached at this point.
                    if (!isOnline()) {
                        AppToastMgr.shortToast(getActivity(), "网络错误");
                        mRefreshLayout.finishRefresh();
                        return;
                    }
                    page = 1;
                    mRefreshLayout.finishRefresh();
                }
            }, 500);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The counter grows on every load-more, and no new rows are read.
            page++;
            refreshlayout.finishLoadMore();
        });

    }

    @Override
    public void initData() {

        JsonGetUtil jr = JsonGetUtil.get();
        String json = jr.getJson(getActivity(), "PPT资源列表.json");
        Gson gson = new Gson();
        PptListResourceBean pptListResourceBean = gson.fromJson(json,PptListResourceBean.class);

        setAdapter(pptListResourceBean.getData());
    }



    private void setAdapter(List<PptListResourceBean.DataBean> list){
        mPptRightAdapter = new PptResourceListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                // Rows are read from the list captured when the adapter was made, not from the
                // adapter's own data, so this adapter always shows the list it was built with.
                PptListResourceBean.DataBean actionListBean = list.get(position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView picUrl = holder.getView(R.id.picUrl);
                TextView clicknum = holder.getView(R.id.clicknum);
                TextView tv_excerpt = holder.getView(R.id.tv_excerpt);

                Glide.with(getActivity())
                        .load(actionListBean.getImage()).into(picUrl);

                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions 0 to 7 each open the detail screen with a fixed asset name,
                        // and a row past the eighth does nothing on tap. The mapping follows the
                        // position, not the row's data, so reordering the asset changes which
                        // entry opens which details.
                        switch (position){
                            case 0 :
                                startAct("PSCC2019安装包.json");
                                break;
                            case 1 :
                                startAct("Office全套软件下载.json");
                                break;
                            case 2 :
                                startAct("PPT商业计划书模板.json");
                                break;
                            case 3 :
                                startAct("PPT扁平化模板.json");
                                break;
                            case 4 :
                                startAct("PPT中国风模板.json");
                                break;
                            case 5 :
                                startAct("PPT求职简历模板.json");
                                break;
                            case 6 :
                                startAct("PPT文艺模板.json");
                                break;
                            case 7 :
                                startAct("PPT动画模板.json");
                                break;
                        }
                    }
                });
                // The hit count follows a fixed label; the title line joins post title and excerpt
                // with one space.
                clicknum.setText("下载量："+actionListBean.getPost_hits());
                tvTitle.setText(actionListBean.getPost_title()+" "+actionListBean.getPost_excerpt());
            }
        };

        mPptRightAdapter.updateData(list);
        // A grid with one column, so each row spans the full width.
        mRecyclerView_right.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView_right.setAdapter(mPptRightAdapter);

        mPptRightAdapter.notifyDataSetChanged();

    }


    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; both that and a network not
        // yet connected count as offline.
        return netInfo != null && netInfo.isConnected();
    }



    @Override
    public int getLayoutId() {
        return R.layout.frgment_resource;
    }

    public void startAct(String json){
        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        // ResourceDetailActivity receives only the asset name under the key json, not parsed
        // content.
        intent.putExtra("json",json);
        startActivity(intent);
    }

}
