/*
 * Application subclass that keeps itself in a static field, then sets up MMKV storage and the API
 * client when the process starts, and offers a static way to open the login screen from
 * non-activity code.
 */
package com.dratanor.app.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dratanor.app.ui.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import app.net.ApiClient;

public class ApiApplication extends Application {

    private static ApiApplication instance;
    private boolean isFirstCreate = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the initializers run; getInstance and getContext return null
        // until onCreate has run.
        instance = this;
        MMKV.initialize(this);
        ApiClient.getInstance().init(this);
    }

    public static ApiApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public boolean getIsFirstCreate() {
        return isFirstCreate;
    }

    public void setIsFirstCreate(boolean isFirstCreate) {
        this.isFirstCreate = isFirstCreate;
    }

    //403 登录失效，跳转登录页
    public static void mJump403LoginAty() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // NEW_TASK is needed because the start comes from the application context, which is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
