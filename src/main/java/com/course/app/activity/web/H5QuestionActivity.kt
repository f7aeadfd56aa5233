package com.course.app.activity.web

import android.os.Bundle
import android.webkit.WebViewClient
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityH5WebBinding
import com.course.app.view.SoundEffectManager

/**
 * Shows the page under the "url" extra in a WebView, with the "title" extra in the title bar.
 */
class H5QuestionActivity : BaseActivity<ActivityH5WebBinding>(ActivityH5WebBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Links open inside this WebView rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
