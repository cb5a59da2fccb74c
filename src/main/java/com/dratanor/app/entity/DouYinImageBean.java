/*
 * Holds the avatar, number and nickname strings, a subset of DouYinAccountBean's fields, with
 * plain getters and setters and no logic.
 */
package com.dratanor.app.entity;

public class DouYinImageBean {
    private String avatar;
    /**
     * dy_number stays a String here too, matching DouYinAccountBean.
     */
    private String dy_number;
    private String nickname;

    public String getAvatar() {
        return this.avatar;
    }

    public String getDy_number() {
        return this.dy_number;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDy_number(String dy_number) {
        this.dy_number = dy_number;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
