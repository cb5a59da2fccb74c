/*
 * Plain data holder for one banner entry, with a getter and setter per field and no logic between
 * them. The field names mirror snake_case keys, so if Gson fills it through BannerData with its
 * default naming, each key must match a field name exactly, and renaming a field silently drops
 * that value.
 */
package com.dratanor.app.entity;

public class BannerItems {
    /**
     * Primitive int fields stay 0 when their key is absent, so 0 cannot be told apart from a
     * missing value.
     */
    private int ads_content_type;
    /**
     * Long fields stay null when unset, and unboxing their getters into a long throws
     * NullPointerException.
     */
    private Long ads_createtime;
    private String ads_detail;
    private String ads_name;
    private String ads_thumbnail;
    private String ads_title;
    private int ads_type;
    private Long ads_updatetime;
    private String baiyin_id;
    private int direct_type;
    private Long id;
    /**
     * Starts at 1 and is the only field with a default. Gson keeps it when the key is absent
     * because it builds the object through the no-arg constructor, which runs this initializer.
     */
    private int resourceType = 1;

    public int getAds_content_type() {
        return this.ads_content_type;
    }

    public Long getAds_createtime() {
        return this.ads_createtime;
    }

    public String getAds_detail() {
        return this.ads_detail;
    }

    public String getAds_name() {
        return this.ads_name;
    }

    public String getAds_thumbnail() {
        return this.ads_thumbnail;
    }

    public String getAds_title() {
        return this.ads_title;
    }

    public int getAds_type() {
        return this.ads_type;
    }

    public Long getAds_updatetime() {
        return this.ads_updatetime;
    }

    public String getBaiyin_id() {
        return this.baiyin_id;
    }

    public int getDirect_type() {
        return this.direct_type;
    }

    public Long getId() {
        return this.id;
    }

    public int getResourceType() {
        return this.resourceType;
    }

    public void setAds_content_type(int ads_content_type) {
        this.ads_content_type = ads_content_type;
    }

    public void setAds_createtime(Long ads_createtime) {
        this.ads_createtime = ads_createtime;
    }

    public void setAds_detail(String ads_detail) {
        this.ads_detail = ads_detail;
    }

    public void setAds_name(String ads_name) {
        this.ads_name = ads_name;
    }

    public void setAds_thumbnail(String ads_thumbnail) {
        this.ads_thumbnail = ads_thumbnail;
    }

    public void setAds_title(String ads_title) {
        this.ads_title = ads_title;
    }

    public void setAds_type(int ads_type) {
        this.ads_type = ads_type;
    }

    public void setAds_updatetime(Long ads_updatetime) {
        this.ads_updatetime = ads_updatetime;
    }

    public void setBaiyin_id(String baiyin_id) {
        this.baiyin_id = baiyin_id;
    }

    public void setDirect_type(int direct_type) {
        this.direct_type = direct_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
