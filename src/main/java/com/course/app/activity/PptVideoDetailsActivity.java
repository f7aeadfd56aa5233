/*
 * Plays a list of videos read through JsonGetUtil. initData gets the JSON named by the "type"
 * intent extra, flattens every item of every session into mData as title and URL pairs, and shows
 * them in a RecyclerView bound by an anonymous PptVideoAdapter. Tapping a row makes it the only
 * selected one, puts its title in the title bar and starts it in the JzvdStd player. When the list
 * is not empty, the first entry starts playing at once. Back presses and onPause go through Jzvd.
 */
package com.course.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.course.app.R;
import com.course.app.adapter.PptVideoAdapter;
import com.course.app.data.PptVideoRMBean;
import com.course.app.util.JsonGetUtil;
import com.course.app.view.SoundEffectManager;
import com.course.common.base.BaseActivity;
import com.course.common.base.BaseRecyclerHolder;
import com.course.common.bean.PPT_Rmjc_bean;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PptVideoDetailsActivity extends BaseActivity {
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;
    private CommonTitleBar titleBar;
    @Override
    public int getLayoutId() {
        return R.layout.layout_video_details;
    }

    @Override
    public void initView() {

        //点击退出
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffectManager.INSTANCE.playDialogCancelClick();
                finish();
            }
        });
        titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        mJzVideoPlayer = findViewById(com.xqwlcourseppt.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        FrameLayout frameLayout1 = findViewById(R.id.mFrameLayout01);
        FrameLayout frameLayout2 = findViewById(R.id.mFrameLayout02);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Filled once in initData and shared with the adapter; row binding and clicks index into this
     * list by adapter position.
     */
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();
    @Override
    public void initData() {
        JsonGetUtil.get();
        String json = JsonGetUtil.getJson(this, getIntent().getStringExtra("type"));
        Gson gson = new Gson();
        PptVideoRMBean bean  = gson.fromJson(json, PptVideoRMBean.class);
        List<PptVideoRMBean.DataBean.SessionsBean> d = bean.getData().getSessions();

        // Sessions are flattened in order: two sessions with 3 and 2 items give 5 rows, with the
        // first session's items first.
        for (int i = 0; i < d.size(); i++) {
            List<PptVideoRMBean.DataBean.SessionsBean.ItemsBean> item = d.get(i).getItems();
            for (int i1 = 0; i1 < item.size(); i1++) {
                PPT_Rmjc_bean.DataBean.SearchListsBean bean1 = new PPT_Rmjc_bean.DataBean.SearchListsBean();
                bean1.setTitle(item.get(i1).getName());
                bean1.setUrl(item.get(i1).getVideo_url());
                mData.add(bean1);
            }
        }
        PptVideoAdapter adapter = new PptVideoAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                // Reads the activity's mData, the same list handed to updateData, so the position
                // maps directly onto it.
                PPT_Rmjc_bean.DataBean.SearchListsBean bean = PptVideoDetailsActivity.this.mData.get(position);
                final TextView textView = holder.getView(R.id.tvTitle);
                textView.setText(bean.getTitle());
                final LinearLayout linearLayout = holder.getView(R.id.clItem);
                // The selected row is drawn in the wheat colour and all others in the default text
                // colour.
                if(bean.getSecleted()){
                    textView.setTextColor(getResources().getColor(R.color.wheat));
                }else{
                    textView.setTextColor(getResources().getColor(R.color.text_color_3));
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleBar.getCenterTextView().setText(bean.getTitle());
                        // Clearing every flag before setting the tapped one leaves exactly one row
                        // selected. notifyDataSetChanged then rebinds all rows so the old
                        // highlight disappears.
                        for (int i = 0; i < PptVideoDetailsActivity.this.mData.size(); i++) {
                            PptVideoDetailsActivity.this.mData.get(i).setSecleted(false);
                        }
                        PptVideoDetailsActivity.this.mData.get(position).secleted = true;
                        notifyDataSetChanged();
                        mJzVideoPlayer.setUp(PptVideoDetailsActivity.this.mData.get(position).getUrl(), PptVideoDetailsActivity.this.mData.get(position).getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    }
                });
            }
        };
        adapter.updateData(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // With no items the list stays empty and the player is never given a source.
        if(mData==null || mData.size() == 0){
            return;
        }
        // The first entry plays without its selected flag being set, so no row is highlighted
        // until one is tapped.
        mJzVideoPlayer.setUp(mData.get(0).getUrl() , mData.get(0).getTitle());
        mJzVideoPlayer.startVideoAfterPreloading();
    }

    @Override
    public void onBackPressed() {
        // let the player leave fullscreen first
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases the player, so playback does not continue off screen.
        Jzvd.releaseAllVideos();
    }
}
