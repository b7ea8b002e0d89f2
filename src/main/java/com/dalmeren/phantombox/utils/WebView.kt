package com.dalmeren.phantombox.utils

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A web page in the composition: the article and agreement screens show their URL in it and hear
 * of load errors and the page title.
 */
@Composable
fun WebView(
    url: String,
    onError: (String) -> Unit,
    onTitleChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context -> WebView_androidKt.loadWebView(url, onError, onTitleChanged, context) },
        modifier = modifier,
    )
}

object WebView_androidKt {
    /** A WebView with JavaScript on that loads url and reports main-frame errors and titles. */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebView(
        url: String,
        onError: (String) -> Unit,
        onTitleChanged: (String) -> Unit,
        context: Context
    ): android.webkit.WebView = android.webkit.WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) onError(error.description.toString())
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
                onTitleChanged(title.orEmpty())
            }
        }
        loadUrl(url)
    }
}
