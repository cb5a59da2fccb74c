/*
 * Shows the square page in a WebView found by id in fragment_home_square. initData and
 * onFragmentUpdateUI both call loadSquarePage, so the page loads again on every UI update. The
 * same URL is loaded whether or not the user is logged in.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;
import android.webkit.WebView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.UserInfoBean;

/**
 * 广场
 */

public class SquareFragment extends BaseFragment{

    public String url="https://h5.mall.example/pages/square/list?platform=app";

    public boolean isLogin = false;

    public UserInfoBean userInfo;

    public WebView webView;

    @Override
    public int initLayout() {
        return R.layout.fragment_home_square;
    }

    @Override
    public void initView() {
        webView=findView(R.id.web_view);
    }


    /**
     * 加载广场页面
     */
    public final void loadSquarePage() {
        isLogin = getBaseActivity().isLogin();
        if (isLogin) {
            userInfo = getBaseActivity().getUserInfo();
            userInfo.getSite_status();
         }
        initUrlData(webView, url);
    }

    @Override
    public void initData() {
        //加载广场页面
        loadSquarePage();

    }

    @Override
    public void onFragmentUpdateUI() {
        loadSquarePage();
    }

    @Override
    public void widgetClick(View v) {

    }
}
