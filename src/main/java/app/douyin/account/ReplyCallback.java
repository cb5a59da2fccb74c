package app.douyin.account;

/**
 * 回复回调接口
 */
public interface ReplyCallback {
    /**
     * Receives the server message from a response whose code is "0".
     */
    void onSuccess(String message);
    void onError(String errorMessage);
}
