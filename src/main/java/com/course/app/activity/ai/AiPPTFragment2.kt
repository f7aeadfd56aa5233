/*
 * Shows the web page at a configured address inside a WebView and links it to native features.
 * onViewCreated registers a JavaScript bridge named "Android" and applies the WebView settings. It
 * then installs a chrome client that drives the progress bar and sends the page's file requests to
 * an image chooser, and a view client that keeps web links inside the view and hands other schemes
 * to external apps. The pending chooser callback is kept in a field from
 * openFileChooseImplForAndroid until onActivityResult answers it.
 */
package com.course.app.activity.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.course.app.activity.base.BaseFragment
import com.course.app.activity.download.DownloadCurrentActivity
import com.course.app.databinding.FragmentAiPptBinding

class AiPPTFragment2 : BaseFragment<FragmentAiPptBinding>(FragmentAiPptBinding::inflate) {

    /**
     * Set from Constant before anything loads; the !! at the loadUrl call throws if that constant
     * is null.
     */
    var url: String? = null
    var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Only one pending request is held, so a second chooser call replaces the callback of the
     * first.
     */
    var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        url = com.course.config.net.Constant.aiPptUrl
        binding.mWebView.addJavascriptInterface(WebAppInterface(requireActivity(),binding.mWebView), "Android")
        settings(binding.mWebView)
        binding.mWebView.webChromeClient = object : WebChromeClient() {
            //设置WebChromeClient中的onShowFileChooser方法
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells WebView that this fragment owns the callback and will
                // answer it later.
                openFileChooseImplForAndroid(filePathCallback)
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100.
                binding.mWebProgress.setProgress(newProgress)
            }
        }
        //接受cookie
        CookieManager.getInstance().setAcceptCookie(true)
        //设置WebViewClient使内容在应用程序内显示而不调用系统浏览器
        binding.mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.mWebProgress.hide()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(
                view: WebView, handler: SslErrorHandler,
                error: SslError
            ) {
                // The default implementation cancels the load on any certificate error.
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //自己处理超链接点击事件,防止网页跳转到系统的网页浏览器中去
                if (!(url.startsWith("http") || url.startsWith("https"))) {
                    //处理特定的URL
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        // startActivity throws when no installed app handles the scheme, so the
                        // user sees this toast instead of a crash.
                        Toast.makeText(requireActivity(), "您没有安装相应的程序", Toast.LENGTH_SHORT).show()
                    }
                    return true
                } else {
                    view.loadUrl(url)
                }
                return false
            }
        }

        binding.mWebView.loadUrl(url!!)
        binding.mWebProgress.show()
        binding.mWebProgress.setColor("#D81B60")
        // Passing true also removes the disk cache files, not just the memory cache.
        binding.mWebView.clearCache(true)
    }


    /**
     * Turns on JavaScript and DOM storage for the page. Pages loaded from file URLs may not read
     * other files or other origins. Hardware layers are used from KitKat on, and software layers
     * below it.
     */
    private fun settings(mWebView: WebView) {
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)                    //支持缩放
        settings.builtInZoomControls = false                 //设置是否出现缩放工具
        settings.savePassword = false                      //是否保存密码
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The page holds the "Android" bridge, so it loads no plain-HTTP content into a secure page.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        settings.setDatabaseEnabled(true)                 //开启 database storage API 功能
        settings.loadsImagesAutomatically = true             //加载图片
        settings.setSupportMultipleWindows(false)            //多窗口，一般为fasle
        settings.blockNetworkImage = false                  //禁止加载网络图片
        settings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false)
            settings.setAllowUniversalAccessFromFileURLs(false)
        }
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        settings.loadWithOverviewMode = false             //不缩放
        settings.useWideViewPort = false
        settings.domStorageEnabled = true
        settings.setNeedInitialFocus(true)
        settings.defaultTextEncodingName = "utf-8"              //设置编码格式
    }


    class WebAppInterface(var mContext: Context,var mWebView: WebView) {

        /** Called from the web page to download a PPT  */
        @JavascriptInterface
        fun downloadPPT(fileUrl: String?,coverUrl: String,title:String,id:String,subject:String) {
            // Forwards the file URL, title and cover image to the download screen; id and subject
            // are received but not passed on.
            DownloadCurrentActivity.launch(context = mContext, url = fileUrl, title = title,imageUrl = coverUrl)
            mWebView.canGoBack()
        }

        fun showMsg(msg: String?) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
        }
    }

    //Android>5的时候的图片上传选择
    private fun openFileChooseImplForAndroid(uploadMsg: ValueCallback<Array<Uri>>) {
        mUploadMessageForAndroid5 = uploadMsg
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and the type
        // limits them to images; the chooser wrapper lets the user pick the app each time.
        val mIntent = Intent(Intent.ACTION_GET_CONTENT)
        mIntent.addCategory(Intent.CATEGORY_OPENABLE)
        mIntent.type = "image/*"
        val chooser = Intent(Intent.ACTION_CHOOSER)
        chooser.putExtra(Intent.EXTRA_INTENT, mIntent)
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        // The request code lets onActivityResult tell this result apart from others the fragment
        // receives.
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5)
    }

    // Hands the picked image (or null when cancelled) to the page, so the upload ends and the
    // next chooser can open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            // With RESULT_OK and a picked Uri, the page gets arrayOf(uri); if the user cancels or
            // no data comes back, it gets null.
            mUploadMessageForAndroid5?.onReceiveValue(data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) })
            mUploadMessageForAndroid5 = null
        }
    }





    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 1
        /**
         * Shared by the chooser launch and the check in onActivityResult, so both must use this
         * same value.
         */
        const val FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2
    }
}
