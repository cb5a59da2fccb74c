/*
 * Base fragment that inflates a subclass layout, binds its views and hands clicks and lifecycle
 * steps to abstract hooks, with an optional WebView bridge. onCreateView calls initArgs, initView
 * and initData in that order. A first-load flag, shared with the application object, decides
 * whether onResume calls onFragmentUpdateUI. A subclass that calls initUrlData sets up the
 * WebView, loads the URL and exposes MyJavascriptInterface to page scripts. CustomWebViewClient
 * records each loaded URL in baseUrl, so isOwnSite can decide whether the login token may go to
 * the page, and bridge calls become activity launches or EventBus messages.
 */
package com.dratanor.app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dratanor.app.entity.UserInfo;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.web.WebViewActivity;
import com.dratanor.app.util.AppUtil;
import app.util.Logger;
import app.util.ToastUtil;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Subclass simple name, used as the log tag here and in both inner classes.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Host activity, set in onAttach only when the context is a BaseActivity; onCreateView
     * inflates through it.
     */
    private BaseActivity baseAct;
    private View mContextView = null;
    private Unbinder unBinder;

    /**
     * True from view creation until the first onResume, so that resume skips onFragmentUpdateUI
     * once; initWebView also overwrites it from the application-level flag.
     */
    public boolean isFirstLoading = false;
    /**
     * URL of the page being loaded or shown; starts as the URL given to initUrlData and is
     * overwritten by CustomWebViewClient on every page start and finish.
     */
    private String baseUrl = "";
    /**
     * Initial URL from initUrlData, never changed afterwards, used as the reference host in
     * isOwnSite.
     */
    private String siteUrl = "";
    /**
     * Last login token read from the host activity; stays empty while logged out.
     */
    private String token = "";
    public WebView mWebView;
    public MMKV mmkv;
    private UserInfoBean mUserInfo;

    /**
     * 初始化参数
     */
    public void initArgs() {
    }

    /**
     * Layout resource id inflated in onCreateView.
     */
    public abstract int initLayout();

    /**
     * Receives a click only after isFastClick lets it through.
     */
    public abstract void widgetClick(View v);

    public abstract void initView();

    public abstract void initData();

    public void onFragmengShow() {

    }

    /**
     * Needs mWebView and baseUrl set by initUrlData; the client and the bridge are attached before
     * the first load, so callbacks and script calls already work for that load.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //JS允许弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //支持多窗口。
        webSettings.setSupportMultipleWindows(true);
        //设置默认字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //缓存相关
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // LOAD_NO_CACHE makes each load come from the network instead of cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach the bridge as window.android; only the methods marked
        // @JavascriptInterface can be called from them.
        mWebView.addJavascriptInterface(new MyJavascriptInterface(), "android");

        mWebView.loadUrl(baseUrl);

        // onCreateView sets the application flag to true; when it reads false here, the load
        // started just above is followed by a reload.
        isFirstLoading = ApiApplication.getInstance().getIsFirstCreate();
        if (!isFirstLoading) {
            mWebView.reload();
        }
    }

    /**
     * 初始化相关
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus refuses to register an object with no
        // @Subscribe methods, which the two default subscribers below prevent.
        EventBus.getDefault().register(this);

    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG, "onActivityCreated");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity stored in onAttach, without attaching to container,
        // because the fragment manager adds the returned view itself.
        mContextView = LayoutInflater.from(baseAct).inflate(initLayout(), container, false);
        // Bindings are released in onDestroyView.
        unBinder = ButterKnife.bind(this, mContextView);

        mmkv = MMKV.defaultMMKV();

        // Marks a fresh view for this fragment and for the application, so the next onResume and
        // initWebView treat it as a first load.
        isFirstLoading = true;
        ApiApplication.getInstance().setIsFirstCreate(isFirstLoading);

        // The views are bound and mmkv is ready before the subclass hooks run.
        initArgs();
        initView();
        initData();
        return mContextView;
    }

    /**
     * 获取当前activity
     */
    public BaseActivity getBaseActivity() {
        // Casts whatever activity hosts the fragment; getActivity returns null while detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.log(TAG, "on attach");
        if (context instanceof BaseActivity) {// 仅在宿主为BaseActivity时保存
            baseAct = getBaseActivity();
        }
    }

    //Fragment内findView
    public <T extends View> T findView(int id) {
        // Searches the inflated root, so it works only after onCreateView has set it.
        return mContextView.findViewById(id);
    }

    /**
     * Static, so one one-second window is shared by every fragment instance, not kept per
     * fragment.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, and
     * records the time either way: clicks at t, t+400 and t+1500 ms give true, false, true, since
     * 1500 − 400 = 1100. A rejected click also restarts the window, so clicks every 500 ms keep
     * failing.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that come within a second of the previous click in any fragment.
        if (isFastClick()) {
            widgetClick(v);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Extras are added only for a non-null bundle; the target class is resolved against
     * getContext, which needs the fragment to be attached.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(TAG, "on destroyView");
        // Clearing the field after unbinding makes the same check in onDestroy skip a second
        // unbind.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);

        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    public void onDetach() {
        super.onDetach();
        Logger.log(TAG, "on detach");
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Is refreshed once every time you switch the top fragment
     */
    public abstract void onFragmentUpdateUI();

    public void onResume() {
        super.onResume();
        // Skips the refresh on the first resume after view creation, then clears the flag so every
        // later resume, such as coming back to this fragment, calls onFragmentUpdateUI.
        if (!isFirstLoading) {
            onFragmentUpdateUI();
        }
        isFirstLoading = false;
    }

    //默认的EventBus消息接受
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
    }

    //默认的EventBus消息接受
    @Subscribe
    public void onEvent(MessageEvent event) {
    }



    /**
     * Must run before the WebView is used: it stores the view, records the URL as both the current
     * page and the fixed site reference, and caches the token when logged in.
     */
    public void initUrlData(WebView webView, String baseURl) {
        if (getBaseActivity().isLogin()) {
            token = getBaseActivity().getToken();
        }

        this.mWebView = webView;
        this.baseUrl = baseURl;
        this.siteUrl = baseURl;
        initWebView();
    }

    public class CustomWebViewClient extends WebViewClient {// WebViewClient主要帮助WebView处理各种通知、请求事件，方法如下

        /**
         * Returning false lets the WebView load every requested URL itself rather than passing it
         * to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { //触发此方法要求WebView加载一个url。
            if (!url.contains("?")) {// 没有参数就是正常请求
                url.contains("/#/pages");
            }

            return false;

        }


        /**
         * Both page callbacks store the URL, so isOwnSite checks the page actually shown,
         * including after redirects.
         */
        public void onPageFinished(WebView view, String url) {
            Log.e(TAG, "onPageFinished: ");
            baseUrl = url;
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e(TAG, "onPageStarted: ");
            baseUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Cancelling stops the load on any certificate error instead of going on to the page.
         */
        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }

    public void jumpWebViewActivity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.WEB_URL, url);
        bundle.putString(Constant.WEB_TITLE, "");
        bundle.putString(Constant.WEB_DATA, "");
        startActivity(WebViewActivity.class, bundle);

    }

    public void jumpLoginActivity() {
        startActivity(LoginActivity.class);
    }


    /**
     * These methods run on the WebView's bridge thread, not the main thread, and pass and return
     * only strings.
     */
    public class MyJavascriptInterface {

        /**
         * Used by appWebData both to parse the request and to serialize the reply.
         */
        public Gson gson = new Gson();

        @JavascriptInterface
        public void activity(String json) {
            Log.d(TAG, "activity is called, json=" + json);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();

            }
        }

        @JavascriptInterface
        public String appWebData(String json) {
            String webData = "";
            Log.d(TAG, "appWebData, json=" + json);
            if (!TextUtils.isEmpty(json)) {
                UserInfo userInfoJson = gson.fromJson(json, UserInfo.class);
                UserInfo userInfo = new UserInfo();
                // Read on every call, so a login or logout after the page opened is reflected.
                mUserInfo = getBaseActivity().getUserInfo();

                if (userInfoJson.type.equals("1")) {
                    userInfo.type = "1";
                    // The token goes out only when the current page's host matches the host given
                    // to initUrlData: after moving from host A to host B, the reply has token ""
                    // and site_account_id 0.
                    if (getBaseActivity().isLogin() && isOwnSite()) {
                        token = getBaseActivity().getToken();
                        userInfo.token = token;
                        userInfo.platform = "android";
                        userInfo.site_account_id = mUserInfo.getSite_account_id();
                    } else {
                        userInfo.token = "";
                        userInfo.platform = "android";
                        userInfo.site_account_id = 0L;

                    }


                } else if (userInfoJson.type.equals("2")) {
                    startActivity(LoginActivity.class);

                } else if (userInfoJson.type.equals("3")) {//隐藏底部导航
                    MessageEvent event = new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_VIEW_GONE);
                    EventBus.getDefault().post(event);
                } else if (userInfoJson.type.equals("4")) {//显示底部导航
                    MessageEvent event = new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_VIEW_VISIBLE);
                    EventBus.getDefault().post(event);

                } else if (userInfoJson.type.equals("5")) {//底部导航点击
                    // A tab id matching none of the four UserInfo constants posts nothing.
                    int tabId = userInfoJson.jump;
                    if (tabId == UserInfo.TYPE_HOME) {
                        MessageEvent event = new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_HOME);
                        EventBus.getDefault().post(event);

                    } else if (tabId == UserInfo.TYPE_PRODUCT) {
                        MessageEvent event = new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_HOT);
                        EventBus.getDefault().post(event);
                    } else if (tabId == UserInfo.TYPE_COLLEGE) {
                        MessageEvent event = new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_COLLEGE);
                        EventBus.getDefault().post(event);
                    } else if (tabId == UserInfo.TYPE_SQUARE) {
                        MessageEvent event = new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_SQUARE);
                        EventBus.getDefault().post(event);
                    }

                } else if (userInfoJson.type.equals("6")) {//跳转抖音

                    // Logged-out users are sent to login instead of the deep link.
                    if (getBaseActivity().isLogin()) {
                        String deeplink = userInfoJson.data.getDy_deeplink();

                        getBaseActivity().getUserInfo().getSite_account_id();

                        jumpDouYinPackage(deeplink);
                    } else {
                        jumpLoginActivity();
                    }


                }

                webData = gson.toJson(userInfo);

            }
            return webData;
        }

        @JavascriptInterface
        public String appToken() {
            // Same host rule as type "1" in appWebData: other hosts get an empty string.
            return isOwnSite() ? getBaseActivity().getToken() : "";
        }

        // 暴露的供JavaScript调用的方法，注意这个是关闭网页，所以参数是void
        @JavascriptInterface
        public void back() {
            // Closes the whole hosting activity, not just the page.
            getBaseActivity().finish();
        }


        @JavascriptInterface
        public String appFun() {
            return "我是Android代码，我被调用了！";
        }
    }

    /**
     * The login token goes only to pages on the host this web view was opened with.
     */
    private boolean isOwnSite() {
        // Compares hosts only, so schemes, ports and paths may differ; if neither URL has a host,
        // both are null and TextUtils.equals counts that as a match.
        return TextUtils.equals(Uri.parse(baseUrl).getHost(), Uri.parse(siteUrl).getHost());
    }

    private void jumpDouYinPackage(String deeplink) {
        // The package is checked first, so a missing app shows a toast instead of the launch
        // failing.
        boolean isApplicationAvilible = AppUtil.isAppInstalled(getBaseActivity(), Constant.DOUYIN_PACKAGE_NAME);
        if (isApplicationAvilible) {
            Intent intent = new Intent();
            Uri uri = Uri.parse(deeplink);
            intent.setData(uri);
            // Limiting the intent to that package keeps other apps that accept the same URI from
            // handling it.
            intent.setPackage(Constant.DOUYIN_PACKAGE_NAME);
            startActivity(intent);
        } else {
            ToastUtil.showToast("您还未安装抖音");
        }
    }

}
