/*
 * A web page screen. BaseActivity runs initView before initData, so the WebView is set up before
 * the url extra is loaded. Back first walks the page history, and the WebView is destroyed with
 * the activity.
 */
package com.course.common.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.course.app.R;
import com.course.app.view.SoundEffectManager;

/**
 * Shows the page under the "url" extra in a WebView; the title bar shows the page's own title.
 */
public class H5Activity extends BaseActivity {
    private WebView mWebView;
    private TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
        // The on-screen back arrow closes the screen at once and skips the page history that the
        // system back key walks.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            SoundEffectManager.INSTANCE.playDialogCancelClick();
            finish();
        });
        // JavaScript and DOM storage are both enabled so script-driven pages render.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the title each time the loaded page reports one.
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Without the extra, the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView before leaving the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released while the
        // activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
