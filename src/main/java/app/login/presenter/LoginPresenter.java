/*
 * Sends a phone-and-code login through ApiClient and turns the async reply into a LoginView
 * callback, using the Context and view set in the constructor. A reply with code "0" hands its
 * LoginBean to the view. Any other code is only shown as a toast, so the view is not called. A
 * null reply or a transport failure ends in onLoginError.
 */
package app.login.presenter;

import android.content.Context;

import com.dratanor.app.entity.LoginBean;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

public class LoginPresenter {

    public LoginView view;

    public Context context;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }

    public void login(String phone, String code,String inviteCode, int posterType,Long siteAccountId,int tagId) {
        ApiClient.loginByCode(phone, code,inviteCode, posterType,siteAccountId,tagId,new BaseObserver<BaseResp<LoginBean>>(context) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<LoginBean> response) {
                // Unlike the product presenters, this checks the whole reply for null rather than
                // its data, and has no "403" branch, so a 403 code only shows its message.
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        view.onLoginSuccess(response.getData());
                    } else {
                        ToastUtil.showToast(response.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                view.onLoginError(e.getMessage());
            }
        });
    }
}
