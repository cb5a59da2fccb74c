/*
 * Dialog listener built by ProgressUpdater for the download-complete prompt: onConfirm does
 * nothing, while onCancel passes the updater's downloaded file to MainActivity.installApk.
 */
package com.dratanor.app.ui.home.activity;

import app.util.ConfirmDialogHelper;

public class InstallDialogCallback implements ConfirmDialogHelper.ConfirmListener {

    public final ProgressUpdater updater;

    public InstallDialogCallback(ProgressUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // 安装下载好的安装包
        updater.activity.installApk(updater.file);
    }
}
