/*
 * Shows a web page with a title bar, taking the title and the URL from the intent extras "title"
 * and "url". onCreate creates a WebView in code, adds it to the container, and finishes the screen
 * when no URL is given. webClient keeps followed links loading inside the same WebView. onDestroy
 * takes the view down step by step before the activity itself is destroyed.
 */
package com.cydato.condition.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cydato.condition.R
import com.cydato.condition.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_simple_web_view.*

class SimpleWebActivity : BaseActivity(),View.OnClickListener{
    // Set in onCreate and set back to null in onDestroy once the view has been destroyed.
    private var mWebView: WebView?=null
    private var mWebSettings: WebSettings?=null

    override fun layoutResourceId(): Int {
        return R.layout.activity_simple_web_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent.getStringExtra("title")
        if(!TextUtils.isEmpty(title)){
            tv_title.text=title
        }

        // The WebView is created here and added to container. onDestroy later removes it from that
        // parent.
        mWebView=WebView(this)
        container.addView(mWebView)
        mWebSettings = mWebView?.settings
        mWebView?.webViewClient = webClient

        val url = intent.getStringExtra("url")
        // A missing or empty url finishes the activity right away. The settings below are still
        // applied to the view before it closes.
        if(!TextUtils.isEmpty(url)){
            url?.let {
                mWebView?.loadUrl(it)
            }
        }else{
            finish()
        }

        // JavaScript is enabled and may open windows on its own.
        mWebSettings?.javaScriptEnabled=true
        mWebSettings?.javaScriptCanOpenWindowsAutomatically=true
        mWebSettings?.useWideViewPort=false

        btn_back.setOnClickListener(this)

    }


    private val webClient=object :WebViewClient(){

        // Every non-null URL is loaded in this same WebView and reported as handled, so links stay
        // inside the app rather than going to an outside browser.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if(url != null && view != null){
                view.loadUrl(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

    }


    override fun onDestroy() {
        if (mWebView != null) {
            // The steps run in order: load a blank page, stop loading, detach from the parent,
            // clear history, then destroy. The field is then nulled so that no later call reaches
            // the destroyed view.
            mWebView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mWebView!!.stopLoading()
            (mWebView!!.parent as ViewGroup).removeView(mWebView)
            mWebView!!.clearHistory()
            mWebView!!.destroy()
            mWebView = null
        }
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_back ->{
                finish()
            }
        }
    }
}
