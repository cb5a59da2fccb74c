/*
 * Runs login by phone number and SMS code. initData fetches site info to learn the site account
 * id, which both the verify-code request and the login call pass along; until that answer arrives
 * the id is null. Requesting a code starts a one-second Timer, and its ticks reach the main thread
 * through codeHandler to count the code button down. Login goes through LoginPresenter. Its
 * success callback stores the token and loads user info, and once that load succeeds it broadcasts
 * a login event and replaces this screen with MainActivity.
 */
package com.dratanor.app.ui.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.LoginBean;
import com.dratanor.app.entity.SiteAccountBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;
import app.net.ApiClient;
import app.net.BaseObserver;
import com.dratanor.app.ui.home.activity.MainActivity;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginView;
import app.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_tel)
    public EditText etTel;
    @BindView(R.id.ed_code)
    public EditText edCode;
    public TextView codeButton;
    @BindView(R.id.login_btn)
    public Button loginBtn;
    @BindView(R.id.agree_checkbox)
    public CheckBox agreeCheckbox;
    @BindView(R.id.agreement_view_h5)
    public TextView agreementViewH5;
    @BindView(R.id.view_privacy_view)
    public TextView view_privacy_view;
    @BindView(R.id.tv_wx)
    public TextView tvWX;


    public LoginPresenter presenter;

    /**
     * Null until initData's site-info request succeeds; after that it holds the returned site
     * account id, which is also saved under site_account_id.
     */
    public Long siteAccountId = null;
    /**
     * Seconds left in the verify-code countdown; each timer tick decrements it before posting it,
     * and the handler resets it to 60 at zero.
     */
    public int times = 60;
    /**
     * startTimer replaces this Timer for each countdown, because a cancelled Timer cannot schedule
     * new tasks.
     */
    public Timer timer = new Timer();

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        presenter = new LoginPresenter(this,this);
        loginBtn.setOnClickListener(this);
        agreementViewH5.setOnClickListener(this);
        view_privacy_view.setOnClickListener(this);
        tvWX.setOnClickListener(this);
        codeButton = findView(R.id.code_button);
        codeButton.setOnClickListener(codeClick);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "-----------onDestroy------");
        // Cancelling here stops pending ticks from posting to codeHandler after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.agreement_view_h5:
                jumpWebViewActivity("https://site.mall.example/pages/agreement/index?type=loginServe&platform=app");
                break;
            case R.id.view_privacy_view:
                jumpWebViewActivity("https://site.mall.example/pages/agreement/index?type=siteAppPrivacyPolicy&platform=app");
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty phone, a phone that is not
     * exactly 11 characters, empty code, then the agreement checkbox. For example, a 10-digit
     * number shows the wrong-number toast even when the code is filled in.
     */
    public final void login() {
        String mobile = etTel.getText().toString();
        String code = edCode.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (mobile.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (agreeCheckbox.isChecked()) {
            requestLogin(mobile, code);
        } else {
            ToastUtil.showToast("请阅读并同意《星辰系统服务条款》");
        }
    }


    /**
     * Applies the same two phone checks as login, but needs no code and no agreement, before
     * asking the server to send a code.
     */
    public View.OnClickListener codeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String mobile = etTel.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast("请输入手机号码");
                return;
            }
            if (mobile.length() != 11) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
            getVerifyCode(mobile);
        }
    };


    /**
     * Enabling restores the colour and the original label that the countdown overwrote. Disabling
     * changes only the enabled state, so the label stays until the first tick replaces it.
     */
    public final void setCodeButtonEnable(boolean enable) {
        if (enable) {
            codeButton.setTextColor(getResources().getColorStateList(R.color.color_006eae));
            codeButton.setText("获取验证码");
        }
        codeButton.setEnabled(enable);
    }

    /**
     * Built on the main thread with the activity, so it carries UI updates for the Timer thread.
     * msg.what holds the seconds left: 59 down to 1 show as, for example, 59s, and 0 ends the
     * countdown by resetting times, cancelling the timer and re-enabling the button.
     */
    public Handler codeHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            if (msg.what > 0) {
                codeButton.setText(msg.what + "s");
            } else {
                times = 60;
                timer.cancel();
                setCodeButtonEnable(true);
            }
            return true;
        }
    });


    //开始验证码倒计时，每秒把剩余秒数发给 codeHandler
    public final void startTimer() {
        setCodeButtonEnable(false);
        timer = new Timer();
        // With zero delay the first tick fires at once, so the label goes straight to 59s. The
        // one-second period then counts on until times reaches 0 after 60 ticks.
        timer.schedule(new TimerTask() {
            public void run() {
                times--;
                codeHandler.sendEmptyMessage(times);
            }
        }, 0, 1000);
    }

    public final void requestLogin(String mobile, String verifyCode) {
        // Passes the stored site account id, which is still null if site info has not loaded yet.
        presenter.login(mobile,verifyCode,"",0,siteAccountId,0);
    }


    public final void getVerifyCode(String mobile) {
        // Shows a progress dialog for this request. Only a response code of "0" starts the
        // countdown; any other code shows the server's message and leaves the button enabled.
        ApiClient.sendVerifyCode(mobile, siteAccountId, new BaseObserver<BaseResp>(this) {
            @Override
            public boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp bean) {
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        startTimer();
                        ToastUtil.showResToast(R.string.code_success);
                        return;
                    }
                    ToastUtil.showToast(bean.getMessage());
                } else {
                    onBaseError(new AppException(0,
                            AppException.ERROR_TYPE.AppError,bean.getMessage()));

                }
            }

            @Override
            public void onBaseError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }


    @Override
    public void initData() {
        ApiClient.getSiteInfo(siteAccountId, new BaseObserver<BaseResp<SiteAccountBean>>(this) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<SiteAccountBean> bean) {
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        // The id from the response replaces the field, so later code and login
                        // requests use it, and it is also written to mmkv storage.
                        siteAccountId = bean.getData().getSite_account_id();
                        setSiteAccount(bean.getData());
                        mmkv.encode("site_account_id", siteAccountId);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0,
                            AppException.ERROR_TYPE.AppError,bean.getMessage()));
                }
            }

            @Override
            public void onBaseError(Throwable e) {

            }
        });
    }


    public final void getUserInfo(Long userId) {
        ApiClient.getUserInfo(userId, new BaseObserver<BaseResp<UserInfoBean>>(this) {
            @Override
            public boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<UserInfoBean> bean) {
                if (bean != null) {
                    // On success it saves the user, sets ignore_update_app to 1 and posts the
                    // login event for other subscribers. It then opens MainActivity and finishes,
                    // so back does not return to login.
                    if (bean.getCode().equals("0")) {
                        ToastUtil.showResToast(R.string.network_success);
                        setUserInfo(bean.getData());
                        mmkv.encode("ignore_update_app", 1);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_LOGIN));
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0,
                            AppException.ERROR_TYPE.AppError,bean.getMessage()));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }


    @Override
    public void onLoginSuccess( LoginBean loginData) {
        // Stores the token and clears the first-create flag before fetching user info; navigation
        // to the main screen waits for that fetch to succeed.
        setToken(loginData.getToken());
        ApiApplication.getInstance().setIsFirstCreate(false);
        getUserInfo(siteAccountId);
    }

    @Override
    public void onLoginError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

}
