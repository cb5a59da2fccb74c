/*
 * Opens the page whose address arrives in the "url" intent extra, in a WebView with JavaScript and
 * DOM storage turned on. initView does all the setup. It attaches a chrome client that grants
 * location only to the starting host and shows a percent label while the page loads. It also
 * attaches a web client that keeps web links inside the view and stops loads that hit SSL errors.
 */
package com.dratanor.app.ui.web;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;

import java.lang.reflect.Method;
import java.util.Locale;

public class InvestmentWebViewActivity extends BaseActivity {
    public WebView webView;
    public String url = "";

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // Throws if the activity was started without extras; this field keeps the starting address
        // and navigation never reassigns it, so later host checks compare against it.
        url = getIntent().getExtras().getString("url");
        webView = this.findView(R.id.investmentWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        int currentVersion = Build.VERSION.SDK_INT;
        // 设置android5+ http 与https 混合加载问题
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        if (currentVersion >= Build.VERSION_CODES.KITKAT) {
            try {
                // Looked up by reflection; any failure is swallowed by the empty catch, leaving
                // debugging at its default.
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (method != null) {
                    method.setAccessible(true);
                    // Static method, hence the null receiver; remote debugging is turned on only
                    // when the app is marked debuggable.
                    method.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
            } catch (Exception e) {
            }
        }
        webView.setFocusable(true);
        webView.setDrawingCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants location only when the asking origin has the same host as the starting
                // url; the final false means the answer is not remembered, so the next request
                // prompts again.
                callback.invoke(origin, TextUtils.equals(Uri.parse(origin).getHost(), Uri.parse(url).getHost()), false);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                final TextView progressText = findViewById(R.id.txtWebViewLoading);
                // For example 42 gives "42%", shown only while progress is strictly between 0 and
                // 100.
                progressText.setText(String.format(Locale.CHINA, "%d%%", newProgress));
                progressText.setVisibility(newProgress > 0 && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of proceeding.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this view; for other schemes, returning false
                // leaves the link to the WebView's default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(url);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_web_view_investment;
    }

    @Override
    public void initData() {
    }


    @Override
    public void widgetClick(View v) {

    }
}
