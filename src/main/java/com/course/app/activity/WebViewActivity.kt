/*
 * Shows a web page in an embedded WebView, taking its address from the launching intent's extras
 * under the URL key. actionStart builds that intent from a caller-supplied bundle. onCreate runs
 * initWebView before loading, so the settings and clients are in place for the first request. Link
 * taps stay inside the view except for one host, which is handed to the system. The chrome client
 * copies the page title and load progress into the title view and progress bar, and back presses
 * step through page history before the activity closes.
 */
package com.course.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityWebBinding

class WebViewActivity: BaseActivity<ActivityWebBinding>(ActivityWebBinding::inflate){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings, clients and the no-cache mode must be applied before loadUrl, or the first
        // load would run without them.
        initWebView()
        val data = intent.extras
        if(data !=null){
            // If the extras or the URL entry are missing, nothing is loaded and the view stays
            // blank instead of failing.
            data.getString(URL)?.let {
                binding.webView.loadUrl(it)
            }
        }
        binding.back.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back first steps back through the pages visited in this view; only when there is no
        // earlier page does the activity close.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else
            super.onBackPressed();
    }

    private fun initWebView() {
        val settings: WebSettings = binding.webView.settings
        settings.domStorageEnabled = true              //开启DOM存储
        settings.javaScriptEnabled = true              //允许执行js
        settings.setSupportZoom(true)                     //允许缩放
        settings.blockNetworkImage = false               // 是否显示网络图像
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN   //设置适应屏幕
        settings.defaultTextEncodingName = "utf-8"//设置编码格式

        // clearCache(true) also deletes cached files on disk, and the LOAD_NO_CACHE mode below
        // makes every later load fetch from the network.
        binding.webView.clearCache(true)//清空缓存
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 实现不缓存网页功能

        binding.webView.webViewClient = object :WebViewClient(){
            // Returning true in both branches means the app handles every navigation itself: URLs
            // containing the fixed host string open through ACTION_VIEW in another app, and all
            // others are loaded again into this same view.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                //QQ链接交给外部应用打开，其余在WebView内加载
                if(url.contains("https://wpa1.qq.com")){
                    this@WebViewActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }else{
                    view.loadUrl(url)
                }
                return true
            }
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(webView: WebView, webTitle: String) {
                super.onReceivedTitle(webView, webTitle)
                // An empty title is ignored, so the previous text stays; a title that contains
                // both fixed phrases is replaced with a fixed label.
                if (!TextUtils.isEmpty(webTitle)) {
                    binding.title.text = webTitle
                    if (webTitle.contains("用户调查问卷")&&webTitle.contains("我要做计划")) {
                        binding.title.text = "问卷系统"
                    }
                }
            }
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                binding.seekBar.progress = newProgress
                // The bar hides only at exactly 100 and shows again for any lower value, as
                // happens when a new navigation starts.
                if (newProgress == 100) {
                    binding.seekBar.visibility = View.GONE
                } else {
                    binding.seekBar.visibility = View.VISIBLE
                }
            }
        }
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    companion object{
        const val URL = "URL"
        /**
         * A null context does nothing. A null bundle still launches the activity, but with no URL,
         * so the page stays blank. With closeSelf, the caller finishes right after starting this
         * screen.
         */
        fun actionStart(context: Activity?, bundle: Bundle?,closeSelf:Boolean = false) {
            if (context == null) return
            val intent = Intent(context, WebViewActivity::class.java)
            if (bundle != null) intent.putExtras(bundle)
            context.startActivity(intent)
            if (closeSelf) context.finish()
        }
    }
}
