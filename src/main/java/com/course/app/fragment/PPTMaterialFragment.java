/*
 * Shows a two-column grid of video posters and titles, paged from a bundled JSON asset in which
 * each array entry is one page holding that page's videos. initRV parses the whole asset once into
 * mListData and shows page 1. Pull-to-refresh reloads page 1, and load-more advances the shared
 * page counter and appends the next entry's videos until the entries run out. getLeftList decides
 * between appending to the current adapter and having setAdapter build a new one.
 */
package com.course.app.fragment;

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
import com.course.app.adapter.PptLeftAdapter;
import com.course.app.adapter.PptResouAdapter;
import com.course.app.data.PptResouBean;
import com.course.app.util.JsonGetUtil;
import com.course.common.base.BaseFragment;
import com.course.common.base.BaseRecyclerHolder;
import com.course.common.bean.LeftListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PPTMaterialFragment extends BaseFragment {
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView_right;
    private String search = "";
    public PptResouBean.VideosBean beanData= new PptResouBean.VideosBean();
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    /**
     * 1-based page counter shared by both listeners and getLeftList; page n is read from mListData
     * at index n-1.
     */
    private int page = 1;
    String mType = "";

    PptLeftAdapter mPptLeftAdapter;
    PptResouAdapter mPptRightAdapter;
    /**
     * Every entry of the parsed asset, one per page; it is set once in initRV and read by
     * load-more to bound the page counter.
     */
    private ArrayList<PptResouBean> mListData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the attach flag and returns the new view; initView
        // searches rootView, which is set only here.
        rootView = inflater.inflate(R.layout.frgment_ppt_material, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        // The title bar and refresh layout are found by ids from another module's resources; the
        // bar is hidden on this screen.
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(org.devio.hi.ui.R.id.mRefreshLayout);
        titleBar.setVisibility(View.GONE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        initRV();

    }

    private void initRV (){
        // Three left-list entries are added on each call; below, only the second one's title is
        // read, as the first load's type.
        mList_left.add(new LeftListBean("最火高清.json", "1" ,true));
        mList_left.add(new LeftListBean("片头片尾.json", "2" ,false));
        mList_left.add(new LeftListBean( "壁纸.json","3", false));

        JsonGetUtil jr = JsonGetUtil.get();
        String json = jr.getJson(getActivity(), "倒计时.json");
        Gson gson = new Gson();
        // The TypeToken keeps the generic List<PptResouBean> type, so Gson builds PptResouBean
        // elements rather than maps.
        mListData = gson.fromJson(json,
                new TypeToken<List<PptResouBean>>(){}.getType());

        // page is still 1 here, so getLeftList takes its new-adapter branch and shows the first
        // entry's videos.
        getLeftList(mList_left.get(1).getTitle(),page);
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
            // Refresh waits 500 ms on a main-thread handler, then reloads from page 1 unless the
            // fragment has left its activity by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    page = 1;
                    getLeftList(mType,page);
                }
            }, 500);

        });

        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Example with three entries: at page 3 the counter goes to 4, 4 > 3, so it drops back
            // to 3 and only the indicator stops; at page 2 it goes to 3 and page 3's videos are
            // appended.
            page++;
            if (page > mListData.size()) {
                page--;
                mRefreshLayout.finishLoadMore();
            } else {
                getLeftList(mType,page);
            }
        });

    }



    private  void getLeftList(String type,int page){
        // Both indicators are stopped before the list changes, whichever listener led here.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // Beyond page 1, the new page's videos are appended to the adapter's current list, which
        // keeps the grid's scroll position. Page 1, or no adapter yet, replaces the list with the
        // first page.
        if (mPptRightAdapter!=null && page!=1){
            List<PptResouBean.VideosBean> shownVideos = mPptRightAdapter.getDatas() ;

            // page-1 maps the 1-based page to its entry; load-more keeps page within
            // 1..mListData.size().
            List<PptResouBean.VideosBean> pageVideos = mListData.get(page-1).getVideos();
            for (int i = 0; i < pageVideos.size(); i++) {
                shownVideos.add(pageVideos.get(i));
            }
            mPptRightAdapter.notifyDataSetChanged();
        }else {
            setAdapter(mListData.get(page-1).getVideos());
        }

    }

    /**
     * A new adapter is built on every call. onBindView reads the adapter's own rows, so rows
     * appended to getDatas() show without a new adapter.
     */
    private void setAdapter(List<PptResouBean.VideosBean> list){
        mPptRightAdapter = new PptResouAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PptResouBean.VideosBean actionListBean = getDatas().get(position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView picUrl = holder.getView(R.id.picUrl);
                TextView clicknum = holder.getView(R.id.clicknum);

                Glide.with(getActivity())
                        .load(actionListBean.getPoster()).into(picUrl);

                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });

                tvTitle.setText(actionListBean.getTitle());
            }
        };

        mPptRightAdapter.updateData(list);
        // Two columns; the layout manager and adapter are set anew each time a new adapter is
        // built.
        mRecyclerView_right.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView_right.setAdapter(mPptRightAdapter);

        mPptRightAdapter.notifyDataSetChanged();

    }



    @Override
    public int getLayoutId() {
        return R.layout.frgment_ppt_material;
    }
}
