/*
 * Callback through which a loader hands back either the account list or an error message.
 */
package app.douyin.account;

import com.dratanor.app.entity.DouYinAccountBean;

import java.util.List;

/**
 * 账户回调接口
 */
public interface AccountCallback {
    void onAccountsLoaded(List<DouYinAccountBean> accounts);
    void onError(String errorMessage);
}
