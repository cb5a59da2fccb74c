/*
 * Holds a response envelope with a code, a message and a list of BannerItems; the SerializedName
 * annotations tie each field to a JSON key for Gson, so the message field reads the "msg" key.
 */
package com.dratanor.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerData {
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private List<BannerItems> data;
    @SerializedName("msg")
    private String message;

    public String getCode() {
        return this.code;
    }

    public List<BannerItems> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<BannerItems> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
