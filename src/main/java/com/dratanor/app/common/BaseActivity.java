/*
 * Base for the app's screens. onCreate sets the layout from initLayout, binds ButterKnife,
 * registers with EventBus, and only then calls initView and initData, so both can use bound views.
 * Views that get this as click listener route clicks to widgetClick. The login token, user info
 * and site account live in the default MMKV, the objects as Gson JSON, and isLogin, getUserInfo
 * and the setters read and write them there.
 */
package com.dratanor.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratanor.app.entity.SiteAccountBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.web.WebViewActivity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * TAG is the simple name of the runtime subclass, not BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();
    public MMKV mmkv;
    private Unbinder unBinder;

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void widgetClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        setContentView(initLayout());
        // Binding must follow setContentView so the annotated views exist.
        unBinder = ButterKnife.bind(this);
        // EventBus register needs at least one @Subscribe method; onEvent below supplies one for
        // subclasses without their own.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate.
        EventBus.getDefault().unregister(this);
        // Unbinder.EMPTY marks a binding with nothing to release, so only a real binding is
        // unbound.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    //默认的EventBus消息接受
    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    public boolean isLogin() {
        // Logged in means a non-empty token; a missing key reads as the empty default and so
        // counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return mmkv.decodeString(Constant.JQQ_TOKEN, "");
    }

    public void setToken(String token) {
        mmkv.encode(Constant.JQQ_TOKEN, token);
    }

    public UserInfoBean getUserInfo() {
        String json = mmkv.decodeString(Constant.USER_INFO, "");
        // Returns null when no user info is stored; otherwise the stored JSON is parsed into a
        // UserInfoBean.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserInfoBean.class);
    }

    public void setUserInfo(UserInfoBean userInfo) {
        mmkv.encode(Constant.USER_INFO, new Gson().toJson(userInfo));
    }

    public void setSiteAccount(SiteAccountBean siteAccount) {
        mmkv.encode("site_account", new Gson().toJson(siteAccount));
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * bundle may be null; the intent then carries no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void jumpWebViewActivity(String url) {
        // Title and data go as empty strings along with the URL.
        Bundle bundle = new Bundle();
        bundle.putString(Constant.WEB_URL, url);
        bundle.putString(Constant.WEB_TITLE, "");
        bundle.putString(Constant.WEB_DATA, "");
        startActivity(WebViewActivity.class, bundle);
    }
}
