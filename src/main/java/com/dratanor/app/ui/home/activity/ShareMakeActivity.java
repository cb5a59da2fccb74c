/*
 * Activity that inflates activity_share_make and sets its title in initView. It declares two views
 * bound through ShareMakeActivity_ViewBinding; initData and widgetClick do nothing with them.
 */
package com.dratanor.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;

public class ShareMakeActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.viewSystemServiceLL)
    public LinearLayout viewSystemServiceLL;

    @Override
    public int initLayout() {
        return R.layout.activity_share_make;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("\u53bb\u5206\u4eab");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }
}
