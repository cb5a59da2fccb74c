/*
 * Plain data holder for one account entry in the list carried by DouYinManagementData, with direct
 * getters and setters.
 */
package com.dratanor.app.entity;

public class DouYinAccountBean {
    private String avatar;
    private Long create_time;
    /**
     * direct_account_id is a primitive int, so it reads 0 when never set, while the two Long times
     * read null.
     */
    private int direct_account_id;
    /**
     * dy_number is kept as a String, so no numeric range limit or leading-zero loss applies to it.
     */
    private String dy_number;
    private String nickname;
    private Long update_time;

    public String getAvatar() {
        return this.avatar;
    }

    public Long getCreate_time() {
        return this.create_time;
    }

    public int getDirect_account_id() {
        return this.direct_account_id;
    }

    public String getDy_number() {
        return this.dy_number;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDirect_account_id(int direct_account_id) {
        this.direct_account_id = direct_account_id;
    }

    public void setDy_number(String dy_number) {
        this.dy_number = dy_number;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
}
