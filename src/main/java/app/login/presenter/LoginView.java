/*
 * Callbacks that LoginPresenter uses to report a login's outcome.
 */
package app.login.presenter;

import com.dratanor.app.entity.LoginBean;

public interface LoginView {
    void onLoginSuccess(LoginBean loginBean);
    void onLoginError(String msg);
}
