/*
 * Carries a reply's code and message; isResponseState is true only when code is 1.
 */
package com.dratanor.app.entity.response;

public class BaseResponse {

    public int code;
    public String msg;
    public static final int SUCCESS = 1;
    public static final int FAILT = 0;

    public boolean isResponseState() {
        return code == SUCCESS;
    }

}
