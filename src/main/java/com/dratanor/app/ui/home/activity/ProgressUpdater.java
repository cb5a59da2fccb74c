/*
 * Runnable that MainActivity posts to the UI thread after each chunk it writes. It sets the
 * progress dialog to the file's current size as a percent of the response's content length, and
 * once the sizes are equal it closes the dialog and opens the install prompt wired to
 * InstallDialogCallback.
 */
package com.dratanor.app.ui.home.activity;

import app.util.ConfirmDialogHelper;

import okhttp3.Response;

import java.io.File;

public class ProgressUpdater implements Runnable {

    public final MainActivity activity;
    public final File file;
    public final Response response;

    public ProgressUpdater(MainActivity activity, File file, Response response) {
        this.activity = activity;
        this.file = file;
        this.response = response;
    }

    @Override
    public void run() {
        activity.progressDialog.setProgress((int) ((file.length() * 100) / response.body().contentLength()));
        if (file.length() == response.body().contentLength()) {
            // Updaters that run after completion find the dialog already closed, so the prompt
            // opens once.
            if (activity.progressDialog.isShowing()) {
                // 下载完成后关闭进度框并询问是否安装
                activity.progressDialog.setProgress(0);
                activity.progressDialog.cancel();
                new ConfirmDialogHelper(activity, new InstallDialogCallback(this), "\u4e0b\u8f7d\u5b8c\u6210",
                        "\u662f\u5426\u7acb\u5373\u5b89\u88c5?", "\u786e\u5b9a", "\u53d6\u6d88", true);
            }
        }
    }

}
