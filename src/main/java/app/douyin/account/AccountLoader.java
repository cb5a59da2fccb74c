/*
 * Fetches the account list over the network and passes the outcome to an AccountCallback. The
 * constructor stores the context and the callback. loadAccounts starts the request with a progress
 * dialog. Its observer sends code "0" to onAccountsLoaded, "403" to the app-wide login jump and
 * any other code to a toast. A null body or a failed request goes to onError.
 */
package app.douyin.account;

import android.content.Context;

import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.DouYinManagementData;
import com.dratanor.app.entity.response.AppException;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

/**
 * 账户信息加载器 - 负责加载抖音账户列表
 */
public class AccountLoader {
    public AccountCallback callback;
    public Context context;

    public AccountLoader(Context context, AccountCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadAccounts() {
        ApiClient.getDouyinAccountList(new BaseObserver<DouYinManagementData>(this.context) {
            @Override
            public boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(DouYinManagementData douYinManagementData) {
                if (douYinManagementData != null) {
                    if (douYinManagementData.getCode().equals("0")){
                        callback.onAccountsLoaded(douYinManagementData.getData());
                    }else if (douYinManagementData.getCode().equals("403")) {
                        // On "403" neither callback method runs, so a caller waiting on the
                        // callback gets no signal; the same is true of the toast branch below.
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(douYinManagementData.getMessage());
                    }

                } else {
                    // A null body is wrapped in an AppException and sent through onBaseError, so
                    // the caller receives it through onError with this message.
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据为空"));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                callback.onError(e.getMessage());
            }
        });
    }
}
