/*
 * Holds the shared string keys for bundle extras and stored settings, the package name used for
 * the deep-link launch, and integer codes for goods sorting.
 */
package com.dratanor.app.common;

public class Constant {


    public final static String SHARE_APP_TAG = "dratanor";
    //用户模块
    public final static String WEB_URL = "url";
    public final static String WEB_TITLE = "title";
    public final static String WEB_DATA = "data";
    public static final String JQQ_TOKEN = "jqq_token";//Token保存Key
    public static final String USER_INFO = "user_info";//用户信息
    public static final String IS_LOGIN = "is_login";//是否处于登录状态
    public static final String FIRST_LOGIN = "first_login";//是否是第一次弹窗
    public static final String FIRST_LOGIN_EXIT = "first_login_exit";
    public static final String REFRESH_LOGIN_EXIT = "login_exit";
    public static final String DY_NUMBER_KEY = "dy_number";//抖音号
    public static final String X_EXCHANGE_INFO = "x_exchange_info";//受邀信息
    /**
     * BaseFragment checks that this package is installed and limits its deep-link intent to it.
     */
    public static final String DOUYIN_PACKAGE_NAME = "com.ss.android.ugc.aweme";//抖音包名
    public static final String SITE_ACCOUNT_ID = "site_account_id";//设备唯一标识
    public static final String APP_UPDATE_IGNORE = "ignore_update_app";//忽略
    public static final String USER_INFO_SITE_ACCOUNT_ID = "user_info_site_account_id";//设备唯一标识ID+用户信息，用于切换账号。

    /**
     * Plain int codes, so callers compare and pass them as numbers.
     */
    public static final class GetGoodsSortType {
        public static final int DEFAULT = 0;//默认
        public static final int RATE_ASC = 1;//升序佣金
        public static final int RATE_DESC = 2;//降序佣金
    }

}
