/*
 * Settings screen that shows the cache size, lists the DouYinAccountBean accounts loaded by
 * AccountLoader when a token is stored, and handles clearing the cache and logging out. initView
 * creates the list adapter empty, and the accounts arrive later through the callback. Logout
 * clears the stored session, posts a logout MessageEvent for other registered screens, then
 * finishes this one.
 */
package com.dratanor.app.ui.settings.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.common.Constant;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.DouYinAccountBean;
import com.dratanor.app.ui.settings.activity.adapter.DouYinManagementAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.douyin.account.AccountCallback;
import app.douyin.account.AccountLoader;
import app.util.CacheUtil;
import app.util.ToastUtil;

//设置：缓存、抖音账号、退出登录
public class SettingActivity extends BaseActivity {

    private TextView tvCacheSize;
    private DouYinManagementAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvCacheSize = findView(R.id.tv_cache_size);
        findView(R.id.ll_clear_cache).setOnClickListener(this);
        findView(R.id.tv_logout).setOnClickListener(this);

        RecyclerView recyclerView = findView(R.id.recycler_douyin);
        // The adapter starts with no data until onAccountsLoaded fills it.
        adapter = new DouYinManagementAdapter(R.layout.item_douyin_account, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showCacheSize();
        // Accounts are requested only when isLogin finds a stored token; an error message is shown
        // as a toast.
        if (isLogin()) {
            new AccountLoader(this, new AccountCallback() {
                @Override
                public void onAccountsLoaded(List<DouYinAccountBean> accounts) {
                    adapter.setList(accounts);
                }

                @Override
                public void onError(String errorMessage) {
                    ToastUtil.showToast(errorMessage);
                }
            }).loadAccounts();
        }
    }

    private void showCacheSize() {
        try {
            // Any failure while reading the size shows 0K instead.
            tvCacheSize.setText(CacheUtil.getCacheSize(this));
        } catch (Exception e) {
            tvCacheSize.setText("0K");
        }
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_clear_cache) {
            CacheUtil.clearCache(this);
            // The size is read again after clearing so the label shows the new value.
            showCacheSize();
            ToastUtil.showToast("清除成功");
        } else if (id == R.id.tv_logout) {
            // Removing the token makes isLogin false; user info is removed with it.
            mmkv.removeValueForKey(Constant.JQQ_TOKEN);
            mmkv.removeValueForKey(Constant.USER_INFO);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_LOGOUT));
            finish();
        }
    }
}
