/*
 * Wraps one DouYinAccessTokenBean together with a message; both fields are null until set, and no
 * validation happens.
 */
package com.dratanor.app.entity;

public class DouYinBaseResp {
    private DouYinAccessTokenBean data;
    private String message;

    public DouYinAccessTokenBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(DouYinAccessTokenBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
