/*
 * Shows a fixed page in a WebView for the product tab. initView looks up the WebView, and
 * initData, through loadProductPage, hands it with productUrl to the base class's initUrlData.
 * webView must therefore be assigned before initData runs. Showing or updating the fragment does
 * not reload the page.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;
import android.webkit.WebView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.UserInfoBean;

public class ProductFragment extends BaseFragment {

    private String productUrl = "https://portal.example/pages/hot/index?platform=app";

    private WebView webView;

    private UserInfoBean userInfo;
    private boolean loggedIn = false;

    @Override
    public void initData() {
        loadProductPage();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_product;
    }

    @Override
    public void initView() {
        webView = findView(R.id.web_hot);
    }

    private void loadProductPage() {
        // Login state is read again on each load; when logged in, the activity's user info is kept
        // in userInfo.
        loggedIn = getBaseActivity().isLogin();

        if (loggedIn) {
            userInfo = getBaseActivity().getUserInfo();
            userInfo.getSite_status();
        }

        initUrlData(webView, productUrl);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onFragmentUpdateUI() {
    }

    @Override
    public void onFragmengShow() {

        super.onFragmengShow();
    }
}
