/*
 * Shows one detail page. initView wires both back controls and then calls getDetailInfo, which
 * asks the server for the entry named by the "id" intent extra. On success it puts the post title
 * into tv_title and renders the post content as rich text into tv_content. RichText gets a cache
 * directory before each render, and onDestroy releases it. setContentString turns a ';'-separated
 * string into a column of text and image views inside ll_add, and isOnline reports whether an
 * active network is connected.
 */
package com.course.app.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.course.app.R;
import com.course.app.activity.base.BaseActivityCommon;
import com.course.app.view.SoundEffectManager;
import com.course.common.data.PptHomeListDetailBean;
import com.course.common.net.http.HttpFactory;
import com.course.common.net.http.HttpObserver;
import com.crush.greendao.UserDataDao;
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zzhoujay.richtext.RichText;

public class HomePptListDetailActivity extends BaseActivityCommon {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvDianzan;
    private TextView tvDescribe;
    private UserDataDao mDao;
    private LinearLayout ll_add ;
    private RelativeLayout rl_add ;
    private RelativeLayout rlAdd ;
    private TextView tv_title;
    private String objectId;
    private TextView tv_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_list_detail;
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
        String id =  getIntent().getStringExtra("id");
        String content =  getIntent().getStringExtra("content");
        ll_add  = findViewById(R.id.ll_add);
        // This id resolves through the com.xqwlcourseppt.app R class, not this module's R, so that
        // package's resources must define it.
        rl_add  = findViewById(com.xqwlcourseppt.app.R.id.rl_add);
        tv_content  = findViewById(R.id.tv_content);
        tv_title  = findViewById(R.id.tv_title);
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last in initView because the success callback writes into tv_title and tv_content,
        // which must already be bound.
        getDetailInfo();
    }
    private void getDetailInfo() {
        // The id is read again from the intent, and the other three arguments are fixed.
        // AutoDispose ties the subscription to this activity's lifecycle, so a reply that arrives
        // after the screen is gone does not reach the views. The error handler is empty, so a
        // failed request leaves the layout's default text in place.
        HttpFactory.API_IP_1pwang(this).getApp_home_list_detail(getIntent().getStringExtra("id"),"1.1.0","","6")
                .compose(HttpObserver.schedulers(this))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<PptHomeListDetailBean>(bean->{
                    tv_title.setText(bean.getData().getPost_title());
                    // Must come before RichText.from so the renderer has a cache location;
                    // RichText.clear in onDestroy releases what it builds for this activity.
                    RichText.initCacheDir(this);
                    RichText.from(bean.getData().getPost_content())
                            .autoPlay(true) // 自动播放gif
                            .into(tv_content);
                },e->{

                }));
    }
    @Override
    public void initData() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }
    private void setContentString(String containString) {
        ll_add.removeAllViews();
        // The old children are already removed, so null or empty input leaves the container blank.
        if(containString==null || containString.equals("")){
            return;
        }
        String[] result=containString.split(";");
        for (int i = 0; i < result.length; i++) {
            String str=result[i];
            if (str.contains("<img")) {

                TextView tv=new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.LEFT);
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColor(R.color.text_color_3));
                // Adds 1 pixel of extra spacing and scales line height by 1.5; the padding values
                // below are pixels, not dp.
                tv.setLineSpacing(1, (float) 1.5);
                tv.setPadding(0, 10, 0, 10);
                HtmlHttpImageGetter imageGetter=new HtmlHttpImageGetter(tv);
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Only this later call stays in effect; LinkMovementMethod lets links inside the
                // HTML be tapped.
                tv.setMovementMethod(LinkMovementMethod.getInstance());

                tv.setText(Html.fromHtml(str,imageGetter,null));
                ll_add.addView(tv);


            }
            else if (str.contains("http")) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(0, 30,0, 30);
                // The view is added before the load starts, so its slot matches the piece order
                // even though Glide fills it later.
                ll_add.addView(imageView);

                Glide.with(this).load(str).into(imageView);
            }
            else {
                TextView tv=new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.LEFT);
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColor(R.color.text_color_3));
                tv.setLineSpacing(1, (float) 1.5);
                tv.setPadding(0, 10, 0, 10);

                tv.setText(str);
                ll_add.addView(tv);
            }
        }
    }
    /**
     * 检测网络连接状态
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }
}
