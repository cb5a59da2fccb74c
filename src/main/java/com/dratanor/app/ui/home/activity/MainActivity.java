/*
 * Hosts the bottom-tab home screen and its in-app update flow. A RadioGroup selects one of five
 * fragments, each created on first selection and afterwards hidden or shown inside one transaction
 * per switch; event-bus messages and onResume move the selection, refresh fragments and toggle the
 * square tab by site status. On start, a logged-in user whose stored update flag is not 0 triggers
 * a version check. Its positive button downloads the package with OkHttp on a worker thread and
 * posts a ProgressUpdater per chunk, which leads through InstallDialogCallback back to installApk;
 * that method checks package name and signatures before launching the system installer.
 */
package com.dratanor.app.ui.home.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.fragment.MasterStationFragment;
import com.dratanor.app.ui.home.fragment.MineFragment;
import com.dratanor.app.ui.home.fragment.ProductNewFragment;
import com.dratanor.app.ui.home.fragment.SquareNewFragment;
import com.dratanor.app.ui.home.fragment.TaskFragment;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import app.util.PermissionUtil;
import app.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class MainActivity extends BaseActivity {

    public RadioGroup tabGroup;
    public RadioButton masterTab;
    public RadioButton productTab;
    public RadioButton taskTab;
    public RadioButton squareTab;

    // 主站Fragment
    public MasterStationFragment masterStationFragment;

    // 我的Fragment
    public MineFragment mineFragment;
    // 广场Fragment
    public SquareNewFragment squareFragment;
    public TaskFragment taskFragment;
    public ProductNewFragment productFragment;
    public FragmentTransaction transaction;
    public FragmentManager fragmentManager;
    public int selectedTabIndex = 0;
    public UserInfoBean userInfo;
    /**
     * Defaults to 2, so the square tab starts hidden until onResume reads a stored user whose site
     * status is 1.
     */
    public int siteStatus = 2;

    /**
     * Replaced by each new-version callback and shared with the download callbacks and
     * ProgressUpdater, which set its progress and cancel it on the UI thread.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by the version-check callback and read when the positive update button starts the
     * download.
     */
    public String downloadUrl = "";

    /**
     * Mirrors the stored ignore_update_app value: 0 makes onStart skip the update check, and any
     * other value lets it run.
     */
    public int ignoreUpdate = 1;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows only the hint.
     */
    public long lastBackPressTime = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Writes 1 on every initData call, overwriting a 0 stored by the negative update button,
        // so the update check can run again afterwards.
        mmkv.encode("ignore_update_app", 1);
        // The privacy dialog appears whenever the dratanor flag is not true; a rejection stores
        // false and exits, so the dialog returns on the next launch.
        if (!mmkv.decodeBool("dratanor")) {
            showPrivacyDialog();
        }
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        RelativeLayout parentlayout = findView(R.id.parent_layout);
        tabGroup = findView(R.id.tab_group);

        masterTab = findView(R.id.master_tab);
        productTab = findView(R.id.product_tab);
        taskTab = findView(R.id.task_tab);
        squareTab = findView(R.id.square_tab);
        RadioButton mineTab = findView(R.id.mine_tab);


        // 页签切换时显示对应Fragment
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                // Fires only when the checked button actually changes, so checking an already
                // checked tab does nothing. The default master check in initView goes through here
                // and creates the master fragment, which onEvent relies on.
                selectTab(checkedId, selectedTabIndex);
            }
        });
        // 默认显示主站
        masterTab.setChecked(true);

        // Runs after the default tab is selected; with siteStatus still 2, the square tab starts
        // hidden.
        setSquareTabVisibility(siteStatus);
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * 选择指定标签页
     *
     * @param checkedId 选中页签的id
     */
    public final void selectTab(int checkedId, int selectedTabIndex) {
        // One transaction per switch: every existing fragment is hidden first, then the chosen one
        // is added on first use or shown again, so only the chosen tab's fragment is visible after
        // the commit.
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (checkedId) {

            case R.id.master_tab: {
                // Each fragment is created once. Later selections reuse the same instance through
                // showFragment, which also calls onFragmengShow; the first add does not call it.
                if (masterStationFragment == null) {
                    masterStationFragment = MasterStationFragment.newInstance("", "");
                    transaction.add(R.id.content, masterStationFragment);
                } else {
                    showFragment(transaction, masterStationFragment);
                }
                break;
            }
            case R.id.product_tab: {
                if (productFragment == null) {
                    productFragment = ProductNewFragment.newInstance("", "");
                    transaction.add(R.id.content, productFragment);
                } else {
                    showFragment(transaction, productFragment);
                }
                break;
            }

            case R.id.task_tab: {
                if (taskFragment == null) {
                    taskFragment = TaskFragment.newInstance("", "");
                    transaction.add(R.id.content, taskFragment);
                } else {
                    showFragment(transaction, taskFragment);
                }
                break;
            }
            case R.id.square_tab: {
                if (squareFragment == null) {
                    squareFragment = SquareNewFragment.newInstance("", "");
                    transaction.add(R.id.content, squareFragment);
                } else {
                    showFragment(transaction, squareFragment);
                }
                break;
            }

            case R.id.mine_tab: {
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(2, "");
                    transaction.add(R.id.content, mineFragment);
                } else {
                    showFragment(transaction, mineFragment);
                }
                break;
            }
        }
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state; a change made then can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     */
    public final void showFragment(FragmentTransaction transaction, BaseFragment fragment) {
        // The show is only queued in the transaction, but onFragmengShow is called right away,
        // before the commit runs.
        transaction.show(fragment);
        fragment.onFragmengShow();
    }

    /**
     * 隐藏所有Fragment
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        // The null checks skip fragments whose tab has never been opened.
        if (masterStationFragment != null) {
            transaction.hide(masterStationFragment);
        }
        if (productFragment != null) {
            transaction.hide(productFragment);
        }


        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }
        if (squareFragment != null) {
            transaction.hide(squareFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 展示隐私政策对话框
     */
    public final void showPrivacyDialog() {
        Dialog privacyDialog = new Dialog(this, R.style.ThemeDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_privacy, null);

        TextView tvTitle = dialogView.findViewById(R.id.tvPrivacyTitle);

        TextView tvServiceAgreement = dialogView.findViewById(R.id.tv_service_agreement);
        tvServiceAgreement.setOnClickListener(this::openServiceAgreement);

        TextView tvPrivacyPolicy = dialogView.findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(this::openPrivacyPolicy);
        TextView tvAgree = dialogView.findViewById(R.id.tv_agree);
        // Accept needs the dialog in order to dismiss it, so it goes through a lambda; the other
        // handlers take only the clicked view.
        tvAgree.setOnClickListener(v -> this.onPrivacyAccepted(privacyDialog, v));
        TextView tvDisagree = dialogView.findViewById(R.id.tv_disagree);
        tvDisagree.setOnClickListener(this::onPrivacyRejected);
        privacyDialog.setContentView(dialogView);
        privacyDialog.show();
        // 设置不可取消点击外部区域 自定义对话框
        privacyDialog.setCanceledOnTouchOutside(false);
        // Back does not close it either: only 同意 or 不同意 does.
        privacyDialog.setCancelable(false);
    }

    // 同意隐私政策：记录并关闭对话框
    private void onPrivacyAccepted(Dialog privacyDialog, View view) {
        // Stores true so that initData skips the dialog on later launches.
        mmkv.encode("dratanor", true);
        privacyDialog.dismiss();
    }

    // 拒绝隐私政策：记录并退出应用
    private void onPrivacyRejected(View view) {
        mmkv.encode("dratanor", false);
        // System.exit ends the whole process at once instead of going through the normal activity
        // finish path.
        System.exit(0);
    }

    private void openPrivacyPolicy(View view) {
        // Both links open the agreement page in the app's web view and differ only in the type
        // query parameter.
        jumpWebViewActivity("https://site.portal.example/pages/agreement/index?type=siteAppPrivacyPolicy&platform=app");
    }

    private void openServiceAgreement(View view) {
        jumpWebViewActivity("https://site.portal.example/pages/agreement/index?type=siteInfoServe&platform=app");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only with a non-empty token, and on every onStart, so coming back to the activity
        // can show the update dialog again.
        if (!TextUtils.isEmpty(getToken())) {
            ignoreUpdate = mmkv.decodeInt("ignore_update_app");
            if (ignoreUpdate != 0) {
                // 检测更新
                checkForUpdate();
            }
        }
    }

    public void checkForUpdate() {
        PgyerSDKManager.checkVersionUpdate(MainActivity.this, new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(final CheckSoftModel model) {
                //新版本更新
                if (model.isBuildHaveNewVersion()) {
                    // A new ProgressDialog replaces the field each time a newer build is reported;
                    // the URL is kept for the positive button.
                    progressDialog = createProgressDialog();
                    downloadUrl = model.getDownloadURL();
                    showUpdateDialog(model);
                }
            }

            // Failures and the no-new-version case are ignored and show no dialog.
            @Override
            public void onFail(String message) {
                //获取新版本失败
            }

            @Override
            public void onNonentityVersionExist(String s) {

            }
        });
    }

    /**
     * Title and message come from the SDK model. The negative button stores 0 so onStart skips
     * later checks. The positive button downloads only when the storage permission check returns
     * true; otherwise that press does nothing.
     */
    public void showUpdateDialog(CheckSoftModel model) {
        new AlertDialog.Builder(this)
                .setTitle("\u53d1\u73b0\u65b0\u7248\u672c" + model.getBuildVersion())
                .setMessage(model.getBuildUpdateDescription())
                .setNegativeButton("\u6682\u65f6\u5ffd\u7565", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ignoreUpdate = 0;
                        mmkv.encode("ignore_update_app", ignoreUpdate);
                    }
                })
                .setPositiveButton("\u7acb\u5373\u66f4\u65b0", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (PermissionUtil.checkWriteStoragePermission(MainActivity.this)) {
                            progressDialog.show();
                            startDownload(downloadUrl);
                        }
                    }
                })
                .show();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public ProgressDialog createProgressDialog() {
        TextView progressTitle = new TextView(this); // 准备进度对话框的自定义标题
        progressTitle.setText("\u6b63\u5728\u66f4\u65b0"); // 设置标题文字
        progressTitle.setPadding(0, 30, 0, 0);
        progressTitle.setGravity(Gravity.CENTER);
        progressTitle.setTextColor(Color.parseColor("#FFFE2432"));// 设置标题文字颜色
        progressTitle.setTextSize(23); // 设置标题文字字号
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.style_progress)); // 设置进度条样式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100); // 设置最大进度值
        progressDialog.setCancelable(false); // 设置对话框不可取消
        progressDialog.setCustomTitle(progressTitle); // 设置自定义标题
        progressDialog.setProgress(0); // 将进度条的值设置为0
        return progressDialog;
    }

    public final void startDownload(String url) {
        // A new client is made per download. enqueue runs the call off the UI thread and calls
        // back on an OkHttp worker thread, which is why all UI work goes through runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws FileNotFoundException {
                Log.e("TAG-\u4e0b\u8f7d\u6210\u529f", response.code() + "---" + response.body().toString());
                // 保存到本地文件
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dratanor.apk");
                // The package is written to dratanor.apk at the root of external storage,
                // replacing any earlier file there; the copy runs on this worker callback.
                writeResponseToFile(response, file);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG-\u5931\u8d25", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A connection failure closes the progress dialog and shows a toast; the
                        // user has to start the update again from a new dialog.
                        progressDialog.cancel();
                        Toast.makeText(getApplication(), "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Copies the body in chunks of up to 2048 bytes and posts a ProgressUpdater after each write;
     * the updater reads the file's size when it runs, not when it is posted.
     */
    public void writeResponseToFile(Response response, File outputFile) throws FileNotFoundException {
        byte[] buffer = new byte[2 * 1024];
        int len;
        // Both streams are closed however the copy ends; a file that cannot be opened fails the
        // download like a write error.
        try (InputStream inputStream = response.body().byteStream();
             FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            // read returns -1 at end of stream, and a chunk may be shorter than the buffer, so
            // only len bytes are written.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                Log.e("TAG\u6bcf\u6b21\u5199\u5165\u5230\u6587\u4ef6\u5927\u5c0f", "onResponse: " + len);
                Log.e("TAG\u4fdd\u5b58\u5230\u6587\u4ef6\u8fdb\u5ea6\uff1a", outputFile.length() + "/" + response.body().contentLength());
                // Example: with a 1,000,000-byte body, an updater that runs when 250,000 bytes are
                // on disk sets 25; the one that sees all 1,000,000 bytes closes the dialog and
                // asks about installing.
                runOnUiThread(new ProgressUpdater(this, outputFile, response));
            }
            outputStream.flush();
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setProgress(0);
                    progressDialog.cancel();
                    Toast.makeText(MainActivity.this, "\u4e0b\u8f7d\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Refuses the file unless its package name and signatures equal the installed app's, showing
     * the same toast as a failed download; otherwise it opens the file with the package installer.
     */
    public void installApk(File apkFile) {
        if (!matchesInstalledPackage(apkFile)) {
            Toast.makeText(MainActivity.this, "\u4e0b\u8f7d\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        // From Android N, file URIs cannot be handed to other apps, so a FileProvider content URI
        // with a read grant is used; the authority must match a provider declared with that name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(MainActivity.this, "com.dratanor.app.fileprovider", new File(apkFile.getPath()));
        } else {
            // Below N a plain file URI is passed. setFlags replaces all flags, so each branch sets
            // exactly one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 校验安装包的包名与签名是否与当前应用一致
    @SuppressWarnings("deprecation")
    private boolean matchesInstalledPackage(File apkFile) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package; a
        // missing signature array or a different package name also fails the check.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, so both count and
            // order must match.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the check fails.
            return false;
        }
    }

    /**
     * 监听过Back键的按下
     * 在键盘按下时触发
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit. A press at 10,000 ms shows the hint and stores the
        // time; another at 11,500 ms (gap 1,500) exits, while one at 12,500 ms (gap 2,500) shows
        // the hint again and restarts the window.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();

            // Check if 2 seconds have passed since the first back press
            if (currentTime - lastBackPressTime > 2000) {
                // Display message asking to press back again to exit
                ToastUtil.showToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u91d1\u5708\u5708");
                lastBackPressTime = currentTime;
                return true;
            } else {
                // Exit the app if back pressed again within 2 seconds
                System.exit(0);
                return true;
            }
        }
        // Other keys and other key actions fall through to the default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据站点状态显示广场页签
        this.userInfo = getUserInfo();
        // A null user info leaves siteStatus and the square tab as they were.
        if (null != this.userInfo) {
            this.siteStatus = userInfo.getSite_status();
            setSquareTabVisibility(siteStatus);
        }

    }


    @Override
    public void onEvent(MessageEvent msg) {
        super.onEvent(msg);

        // Each tag is tested separately. Tab tags only check a button, which switches fragments
        // through the group listener when that tab is not already checked.
        int tag = msg.tag;
        if (MessageEvent.TAG_BOTTOM_NAVIGATION_HOME == tag || MessageEvent.TAG_ACCOUNT_CANCELLATION == tag) {
            // 切换回主站Tab
            masterTab.setChecked(true);
        }
        if (MessageEvent.TAG_BOTTOM_NAVIGATION_HOT == tag) {
            // 切换到商品Tab
            productTab.setChecked(true);
        }
        if (MessageEvent.TAG_BOTTOM_NAVIGATION_COLLEGE == tag) {
            // 切换到任务Tab
            taskTab.setChecked(true);
        }
        if (MessageEvent.TAG_BOTTOM_NAVIGATION_SQUARE == tag) {
            // 切换到广场Tab
            squareTab.setChecked(true);
        }
        // The master fragment exists from initView; the product, task and mine fragments only
        // once their tabs have been opened, and a tab opened later loads its data then.
        if (MessageEvent.TAG_LOGIN == tag || MessageEvent.TAG_LOGOUT == tag) {
            // 刷新主站、商品和任务数据
            masterStationFragment.resetGoodsAdapter();
            if (productFragment != null) {
                productFragment.reload();
            }
            if (taskFragment != null) {
                taskFragment.onFragmentUpdateUI();
                taskFragment.onFragmengShow();
            }
        }
        if (MessageEvent.TAG_USERINFO_REFRESH == tag) {
            // 刷新我的页与主站
            if (mineFragment != null) {
                mineFragment.onFragmengShow();
            }
            masterStationFragment.resetGoodsAdapter();
        }
    }

    /**
     * 站点状态为1时显示广场页签，否则隐藏
     */
    public final void setSquareTabVisibility(int siteStatus) {
        // GONE also frees the tab's space in the bar. Hiding the button does not uncheck it, so an
        // open square fragment stays shown.
        squareTab.setVisibility(siteStatus == 1 ? View.VISIBLE : View.GONE);
    }
}
