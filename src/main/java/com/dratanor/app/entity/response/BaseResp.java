package com.dratanor.app.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of most answers: {"code": "0", "msg": "…", "data": …}. code "0" is success, "403" means
 * the session has ended.
 */
public class BaseResp<T> {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private T data;

    public String getCode() {
        // Returns null when the answer has no "code", and callers that call equals on it would
        // then throw.
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public T getData() {
        return this.data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
