/*
 * Sends a nickname and avatar change for one site account and reports the result through a
 * NicknameCallback. submit passes its three arguments straight to the request and shows a progress
 * dialog while it runs. The observer sends code "0" to onSuccess with the server message and "403"
 * to the app-wide login jump. Other codes become a toast, and a null body or failed request goes
 * to onError.
 */
package app.douyin.account;

import android.content.Context;

import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

/**
 * 昵称提交器 - 负责提交昵称与头像修改
 */
public class NicknameSubmitter {
    public NicknameCallback callback;
    public Context context;

    public NicknameSubmitter(Context context, NicknameCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void submit(String nickname, String avatar, Long siteAccountId) {
        ApiClient.updateNickname(nickname, avatar, siteAccountId,new BaseObserver<BaseResp>(this.context) {
            @Override
            public boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseError(Throwable e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onBaseNext(BaseResp baseResp) {
                if (baseResp != null) {
                    // Only this branch and the error path reach the callback; "403" and other
                    // codes end without calling it.
                    if (baseResp.getCode().equals("0"))
                        callback.onSuccess(baseResp.getMessage());
                    else if (baseResp.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    }else {
                        ToastUtil.showToast(baseResp.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据为空"));
                }

            }
        });
    }
}
