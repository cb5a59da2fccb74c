/*
 * Shows a web page in a WebView and lets the page drive the app through a JavaScript bridge.
 * initData reads the login token and the "url" extra. It then calls initWebView, which configures
 * the view, attaches WebClient, ChromeClient and JsBridge, and loads the page. WebClient keeps url
 * pointing at the page now loading, and isOwnSite compares its host with the starting host before
 * the bridge hands out the token or the account id. ChromeClient moves the WebView between
 * contentContainer and videoContainer for full-screen video, so initView must have found both
 * containers and the progress bar before the page loads.
 */
package com.dratanor.app.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.UserInfo;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.login.LoginActivity;

import com.dratanor.app.util.AppUtil;
import app.util.ImageSaver;
import app.util.KeyboardResizer;
import app.util.PermissionUtil;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WebViewActivity extends BaseActivity {

    public FrameLayout videoContainer;
    public FrameLayout contentContainer;
    public ProgressBar progressBar;

    public WebView webView;
    public WebSettings webSettings;
    public String url = "";
    public String token = "";
    public String imageUrl = "";
    public UserInfoBean userInfo;


    public class ChromeClient extends WebChromeClient {
        /**
         * Holds the full-screen view while one is shown; null means the WebView sits in its normal
         * container.
         */
        public View customView;

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // With no custom view shown there is nothing to undo, so a repeated hide does nothing.
            if (customView == null) {
                return;
            }
            videoContainer.removeAllViews();
            // The WebView always goes back into contentContainer, whatever parent it was removed
            // from.
            contentContainer.addView(webView);
            videoContainer.setVisibility(View.GONE);
            customView = null;
            exitFullScreen();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            ((ViewGroup) webView.getParent()).removeView(webView);
            videoContainer.addView(view);
            videoContainer.setVisibility(View.VISIBLE);
            customView = view;
            enterFullScreen();
        }
    }

    public class WebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e(TAG, "onPageFinished: ");
            // Keeping url on the current page is what isOwnSite relies on; once the page navigates
            // to another host, token requests get an empty string.
            WebViewActivity.this.url = url;
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e(TAG, "onPageStarted: ");
            WebViewActivity.this.url = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL of any scheme is loaded in this same WebView, and returning true stops the
            // default handling.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Methods marked JavascriptInterface can be called by page JavaScript under the name
     * "android", which initWebView registers; they run on the WebView's bridge thread rather than
     * the UI thread.
     */
    public class JsBridge {
        public Gson gson = new Gson();

        @JavascriptInterface
        public void activity(String json) {
            Log.d(TAG, "activity is called, json=" + json);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();

            }
        }

        @JavascriptInterface
        public String appFun() {
            return "我是Android代码，我被调用了！";
        }

        @JavascriptInterface
        public String appToken() {
            return isOwnSite() ? getToken() : "";
        }

        @JavascriptInterface
        public String appWebData(String json) {
            Log.d(TAG, "appWebData, json=" + json);
            if (!TextUtils.isEmpty(json)) {
                UserInfo userData = gson.fromJson(json, UserInfo.class);
                UserInfo userInfo = new UserInfo();
                // Refreshed before the switch so that case "1" reads the current account id.
                WebViewActivity.this.userInfo = getUserInfo();
                switch (userData.type) {
                    case "0":
                        finish();
                        break;
                    // 返回登录信息
                    case "1":
                        // Login details go out only to a logged-in user on the starting host;
                        // otherwise the reply carries an empty token and account id 0.
                        if (isLogin() && isOwnSite()) {
                            token = getToken();
                            userInfo.type = "1";
                            userInfo.token = token;
                            userInfo.platform = "android";
                            userInfo.site_account_id = WebViewActivity.this.userInfo.getSite_account_id();
                        } else {
                            userInfo.type = "1";
                            userInfo.token = "";
                            userInfo.platform = "android";
                            userInfo.site_account_id = 0L;
                        }
                        break;
                    // 去登录
                    case "2":
                        startActivity(LoginActivity.class);
                        break;
                    case "3":
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_VIEW_GONE));
                        break;
                    case "4":
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_VIEW_VISIBLE));
                        break;
                    case "5":
                        // jump values 0 to 3 pick the home, hot, college and square tabs through
                        // EventBus; any other value does nothing.
                        switch (userData.jump) {
                            case 0:
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_HOME));
                                break;
                            case 1:
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_HOT));
                                break;
                            case 2:
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_COLLEGE));
                                break;
                            case 3:
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_SQUARE));
                                break;
                            default:
                                break;
                        }
                        break;
                    // 跳转抖音
                    case "6":
                        if (isLogin()) {
                            // The page supplies the deep link; a logged-out user is sent to the
                            // login screen instead.
                            String deeplink = userData.data.getDy_deeplink();
                            getUserInfo().getSite_account_id();
                            openDouYin(deeplink);
                        } else {
                            startActivity(LoginActivity.class);
                        }

                        break;
                    // 分享图片
                    case "7":
                        // Either a web address or Base64 image data; shareImage tells them apart
                        // by looking for "http".
                        imageUrl = userData.data.getImgSrc();

                        shareImage();
                        break;
                }
                return gson.toJson(userInfo);
            }
            return "";

        }

        @JavascriptInterface
        public void back() {
            finish();
        }


    }

    public final void openDouYin(String deeplink) {
        boolean isInstallDouyin = AppUtil.isAppInstalled(this, "com.ss.android.ugc.aweme");
        // The link opens only in the app with this package; if that app is not installed, the user
        // gets a toast instead.
        if (isInstallDouyin) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(deeplink));
            intent.setPackage("com.ss.android.ugc.aweme");
            startActivity(intent);
        } else {
            ToastUtil.showToast("您还未安装抖音");
        }
    }

    /**
     * The login token goes only to pages on the host this screen was opened with.
     */
    public final boolean isOwnSite() {
        // Hosts must match exactly, so a subdomain of the starting host counts as another site;
        // throws if the activity had no extras.
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getExtras().getString("url")).getHost());
    }

    /**
     * 分享图片
     */
    public final void shareImage() {
        // Nothing is loaded or saved unless the write-storage check returns true.
        if (PermissionUtil.checkWriteStoragePermission(this)) {
            Bitmap image;
            // Any value containing "http" is downloaded; anything else, such as raw Base64 data,
            // is decoded locally.
            if (imageUrl.contains("http")) {
                image = loadBitmap(imageUrl);

            } else {
                image = ImageSaver.decodeBase64(imageUrl);

            }
            ImageSaver.saveBitmap(image, this);
        }

    }

    /**
     * Downloads and decodes an image on the calling thread; every exception is caught, so a failed
     * connection, a non-HTTP URL failing the cast, or a bad stream yields null.
     */
    public Bitmap loadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        try {
            URLConnection connection = new URL(imageUrl).openConnection();
            int contentLength = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // the length is -1 when the server does not send it
            BufferedInputStream stream = contentLength > 0
                    ? new BufferedInputStream(inputStream, contentLength)
                    : new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public final void exitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves the other window flags as they were.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // Also clears layout-no-limits, a flag that enterFullScreen does not set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void enterFullScreen() {
        // Passing the flag as its own mask changes only the fullscreen bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void initWebView() {
        webView = this.findViewById(R.id.webView);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The app cache lives in the app's cache directory with no size limit, while LOAD_NO_CACHE
        // makes page loads come from the network instead of the HTTP cache.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());
        // Every page this WebView loads can reach these methods as window.android, which is why
        // appToken and appWebData check isOwnSite before sharing login data.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // url must already be set; initData sets it before calling this method.
        webView.loadUrl(url);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.progressBar);
        videoContainer = findViewById(R.id.videoContainer);
        contentContainer = findViewById(R.id.contentContainer);
        KeyboardResizer.attach(this);
    }

    @Override
    public void initData() {
        // The token is read only for a logged-in user; otherwise it stays empty.
        if (isLogin()) {
            token = getToken();
        }
        url = getIntent().getExtras().getString("url");

        // Must come after url is set, because initWebView loads that url at once.
        initWebView();
    }


    @Override
    public void widgetClick(View v) {

    }
}
