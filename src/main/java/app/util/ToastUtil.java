package app.util;

import android.content.Context;
import android.widget.Toast;

import com.dratanor.app.common.ApiApplication;

/**
 * Toast统一管理类
 */
public class ToastUtil {
    /**
     * Set when the class loads, so ApiApplication.getInstance has to return the application before
     * any toast method is first used. Every toast is built from this application context and shown
     * for the short duration unless makeToast is called directly.
     */
    public static Context appContext = ApiApplication.getInstance();

    /**
     * @param messageId toast消息内容索引id
     * @param duration  toast长短
     */
    public static Toast makeToastFromRes(int messageId, int duration) {
        String content = appContext.getResources().getText(messageId)
                .toString();
        return makeToast(content, duration);
    }

    /**
     * duration取值同Toast.LENGTH_SHORT / Toast.LENGTH_LONG
     */
    public static Toast makeToast(String content, int duration) {
        return Toast.makeText(appContext, content, duration);
    }

    public static void showResToast(int resId) {
        makeToastFromRes(resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String content) {
        makeToast(content, Toast.LENGTH_SHORT).show();
    }
}
