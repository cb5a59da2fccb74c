/*
 * Response envelope for a list of DouYinAccountBean entries, shaped like BannerData: a code, the
 * data and a message mapped from the "msg" key. A missing data key leaves the list null rather
 * than empty.
 */
package com.dratanor.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DouYinManagementData {
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private List<DouYinAccountBean> data;
    @SerializedName("msg")
    private String message;

    public String getCode() {
        return this.code;
    }

    public List<DouYinAccountBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DouYinAccountBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
