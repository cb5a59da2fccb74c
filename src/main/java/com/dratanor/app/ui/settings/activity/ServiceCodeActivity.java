/*
 * Shows the service QR code image and its name from the stored user info; with no user info stored
 * the views keep their layout defaults.
 */
package com.dratanor.app.ui.settings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.entity.UserInfoBean;

//在线客服：客服二维码
public class ServiceCodeActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_service_code;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            // Glide loads the qr_code value into the image view asynchronously, tied to this
            // activity's lifecycle.
            Glide.with(this).load(userInfo.getQr_code()).into((ImageView) findView(R.id.iv_qr_code));
            ((TextView) findView(R.id.tv_qr_code_name)).setText(userInfo.getQr_code_name());
        }
    }

    @Override
    public void widgetClick(View v) {
    }
}
