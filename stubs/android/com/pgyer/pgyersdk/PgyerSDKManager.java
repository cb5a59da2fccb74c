package com.pgyer.pgyersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Pgyer update SDK (not served here): asks the backend stand-in's update service
 * (api.base.url + "/update/latest") for the latest build off the main thread and compares its
 * buildVersionNo with the installed versionCode; the answer is posted on the main thread.
 */
public class PgyerSDKManager {

    /**
     * The library asks the Pgyer service, while this version asks api.base.url + "/update/latest".
     */
    public static void checkVersionUpdate(Activity activity, CheckoutCallBack callBack) {
        String url = System.getProperty("api.base.url", "https://service.example") + "/update/latest";
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                CheckSoftModel model;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                    if (!response.isSuccessful() || json == null || !"0".equals(json.get("code").getAsString())) {
                        throw new IllegalStateException("检查更新失败 " + response.code());
                    }
                    model = new Gson().fromJson(json.get("data"), CheckSoftModel.class);
                }
                long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                model.setBuildHaveNewVersion(model.getBuildVersionNo() > installed);
                main.post(() -> {
                    if (model.isBuildHaveNewVersion()) {
                        callBack.onNewVersionExist(model);
                    } else {
                        callBack.onNonentityVersionExist("当前已是最新版本");
                    }
                });
            } catch (Exception e) {
                String msg = String.valueOf(e.getMessage());
                main.post(() -> callBack.onFail(msg));
            }
        }).start();
    }
}
