/*
 * Hosts the home page in a WebView. initData calls loadWebPage, which checks the login state and
 * reads the user info when logged in. It then passes the bound WebView and the fixed index URL to
 * initUrlData.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;

public class HomeFragment extends BaseFragment {
    public boolean isLoggedIn=false;   //已经登陆

    @BindView(R.id.webview)
    public WebView mWebView;
    public String url = "https://web.shop.example/pages/index/index?platform=app";

    @Override
    public int initLayout() {
        return 2131492949;
    }

    @Override
    public void initData() {
        loadWebPage();
    }

    public final void loadWebPage() {
        isLoggedIn = getBaseActivity().isLogin();
        if(isLoggedIn){
            getBaseActivity().getUserInfo();
        }
        initUrlData(mWebView, url);
    }

    /**
     * Left empty, so an update does not reload the page; only initData loads it.
     */
    @Override
    public void onFragmentUpdateUI() {

    }
    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
    }

    @Override
    public void initView() {
    }




    @Override
    public void widgetClick(View v) {

    }
}
