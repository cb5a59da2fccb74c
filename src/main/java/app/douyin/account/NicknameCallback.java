/*
 * Callback that reports a nickname change as either success or failure.
 */
package app.douyin.account;

/**
 * 昵称修改回调接口
 */
public interface NicknameCallback {
    void onSuccess(String message);
    void onError(String errorMessage);
}
