/*
 * Shows a template detail and lets the user copy its download address. initView binds the views
 * and calls initRv, which fetches the detail for the "id" extra with Retrofit and parses the raw
 * JSON with Gson into MbDetailsInfo. initRv then stores the download address in url and passes a
 * ';'-joined title-and-image string to setContentString, which builds the content column in
 * ll_add. Tapping rl_add opens showDialogAD with url, and its copy button puts the address on the
 * clipboard. Back presses and onPause go through Jzvd, and downloadFile streams a URL into a file
 * in external storage.
 */
package com.course.app.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.course.app.data.MbDetailsInfo;
import com.course.common.base.BaseActivity;
import com.course.common.bean.PPtTemplateDetailsBean;
import com.course.common.util.ToastHelper;
import com.course.config.net.APi;
import com.course.config.net.Constant;
import com.crush.greendao.UserDataDao;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.devio.hi.ui.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MbDetailActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvDianzan;
    private TextView tvDescribe;
    private UserDataDao mDao;
    ImageView mImageView ;
    private LinearLayout ll_add ;
    private RelativeLayout rl_add ;
    private RelativeLayout rlAdd ;
    private TextView tv_title;
    private String objectId;
    String url;
    private JzvdStd mJzVideoPlayer;
    /**
     * Starts the screen with no "id" extra, so initRv passes null as the id.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MbDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * initView reads the id back and sends it as the detail request's id.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, MbDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.course.app.R.layout.activity_mb_detail;
    }
    @Override
    public void initView() {
        String id =  getIntent().getStringExtra("id");
        String title =  getIntent().getStringExtra("content");

        mRefreshLayout  = findViewById(R.id.mRefreshLayout);
        // The player and rl_add ids resolve through the com.xqwlcourseppt.app R class, while the
        // refresh layout and title bar use the org.devio.hi.ui R imported above.
        mJzVideoPlayer = findViewById(com.xqwlcourseppt.app.R.id.mJzVideoPlayer);
        mImageView = findViewById(com.course.app.R.id.mImageView);
        ll_add  = findViewById(com.course.app.R.id.ll_add);
        rl_add  = findViewById(com.xqwlcourseppt.app.R.id.rl_add);
        //点击退出
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //pptList详情
        initRv(id);

        // url is set only after initRv's reply has been parsed, so the dialog shows whatever url
        // holds at tap time.
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAD(url);
            }
        });
    }
    /**
     * No converter factory is added, so the service returns a raw ResponseBody and parsing is done
     * by hand with Gson. On Android, Retrofit delivers enqueue callbacks on the main thread, which
     * is why onResponse can build views directly.
     */
    private void initRv(String id) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.pptUrl)//设置远程地址
                .build();
        APi api = mRetrofit.create(APi.class);
        Call<ResponseBody> call = api.getPptListDetails("getDetail", id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A screen closed before the reply shows nothing; Glide refuses a destroyed activity.
                if(response!=null && !isDestroyed()){
                    try {
                        // body() is null for a non-2xx reply. The resulting exception, like any
                        // JSON parse error, lands in the catch below and leaves the content empty.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        MbDetailsInfo detailsInfo = gson.fromJson(json,MbDetailsInfo.class);
                        // The download address puts a "/" between picUrl and resource: picUrl "P"
                        // and resource "f.zip" give "P/f.zip".
                        url = Constant.picUrl+"/"+detailsInfo.getResource();
                        String s  = "";
                        s = detailsInfo.getTitle();
                        // Each image path is appended after a ';' with picUrl prefixed and no
                        // separator added. Title "T" with images "/a.jpg" and "/b.jpg" gives
                        // "T;P/a.jpg;P/b.jpg". A ';' inside the title would split it into extra
                        // pieces.
                        for (int i = 0; i < detailsInfo.getImgs().size(); i++) {
                            s += ";"+Constant.picUrl+detailsInfo.getImgs().get(i);
                        }
                        setContentString(s);
                    } catch (Exception e) {
                        Log.e("JWWSDK",e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; no view changes.
                Log.e("JWWSDK",t.toString());

            }
        });
    }

    /**
     * Each ';' piece becomes a child of ll_add: it is checked for "<img" first, then for "http",
     * and is otherwise shown as plain text. Null or empty input leaves ll_add cleared.
     */
    private void setContentString(String containString) {
        ll_add.removeAllViews();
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
                tv.setTextColor(getResources().getColor(com.course.app.R.color.text_color_3));
                tv.setLineSpacing(1, (float) 1.5);
                tv.setPadding(0, 10, 0, 10);
                HtmlHttpImageGetter imageGetter=new HtmlHttpImageGetter(tv);
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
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
                // The view is added before loading, so the image keeps its place in the piece
                // order.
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
                tv.setTextColor(getResources().getColor(com.course.app.R.color.text_color_3));
                tv.setLineSpacing(1, (float) 1.5);
                tv.setPadding(0, 10, 0, 10);

                tv.setText(str);
                ll_add.addView(tv);
            }
        }
    }

    @Override
    public void initData() {
    }
    /**
     * 检测网络连接状态
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself; in that case the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }


    PPtTemplateDetailsBean.DataBean.ArticleMsgBean bean1 = new PPtTemplateDetailsBean.DataBean.ArticleMsgBean();

    //下载 okhttp异步get
    private void downloadFile(String url) {
        // Captured before the request so the success log can report the elapsed milliseconds.
        final long startTime=System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);
        Request request=new Request.Builder().url(url).build();
        // A fresh OkHttpClient is built for each call; enqueue runs the callbacks on OkHttp's
        // background threads, so nothing here may touch views.
        okhttp3.Call call=new OkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                BufferedSink sink=null;
                try {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The file is named after the text following the last '/' in the URL, so
                    // ".../files/deck.pptx" is saved as deck.pptx at the external storage root. An
                    // existing file with that name is overwritten.
                    sink=Okio.buffer(Okio.sink(new File(path,url.substring(url.lastIndexOf("/")+1))));
                    // writeAll copies the whole response body into the file before the sink is
                    // closed.
                    sink.writeAll(response.body().source());
                    sink.close();

                    Log.i("DOWNLOAD","download success:"+path);
                    Log.i("DOWNLOAD","totalTime="+(System.currentTimeMillis()-startTime));

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                }finally {
                    // Covers a write that fails after the sink was opened, so the file handle
                    // still gets closed.
                    if(sink!=null){
                        sink.close();
                    }
                }
            }
        });
    }
    /**
     * Shows the address in a dialog. The copy button places it on the clipboard as plain text and
     * confirms with a toast, and either button dismisses the dialog.
     */
    private void showDialogAD(String down) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MbDetailActivity.this);
        builder.setTitle("下载地址");
        builder.setMessage("可复制下载地址到浏览器下载\n可复制下载地址到电脑下载\n\n" + down);
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, down); //创建普通字符型ClipData
                cmb.setPrimaryClip(clip);
                ToastHelper.showToast(MbDetailActivity.this, "复制成功"+down);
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
}
