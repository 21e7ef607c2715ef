/*
 * Shows the privacy policy in a WebView with JavaScript and DOM storage on, a zoomable
 * wide-viewport layout and default caching. The progress bar is driven from two sides: the chrome
 * client hides it once progress reaches 100, and the page client shows it when a page starts and
 * hides it when the page finishes. onDestroy stops and tears down the WebView.
 */
package com.ixlalio.travelaid.ui.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R

/**
 * 隐私协议查看页：直接加载隐私政策 URL。
 */
class PrivacyAgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_agreement)

        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        val webView = findViewById<WebView>(R.id.wv_privacy)
        val progressBar = findViewById<ProgressBar>(R.id.pb_loading)

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            // Pinch zoom works through the built-in controls, while the on-screen zoom buttons
            // stay hidden.
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Below 100 the bar stays visible and at 100 it is gone; for example, 70 shows it
                // and 100 hides it.
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
            }
        }

        webView.loadUrl(PRIVACY_URL)
    }

    companion object {
        const val PRIVACY_URL = "https://api.agreements.example/agreement/APP_ID/privacy"
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.wv_privacy)?.apply {
            // Loading is stopped and JavaScript is turned off before destroy(), so no page script
            // or load keeps running on a view that is being released.
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
    }
}
