/*
 * Plain data holder for one product's details, with one private field per value, a getter and
 * setter for each, and no logic, validation or conversion between them. Values are stored exactly
 * as given, so parsing, formatting and range checks fall to callers. Field names are snake_case as
 * they stand, and any mapping by field name needs them to match the source keys exactly.
 */
package com.dratanor.app.entity;

public class GoodProductDetailsBean {
    /**
     * Primitive int fields such as channel_type, club_id, in_stock, source and video_status read 0
     * when never set, so 0 cannot signal absence.
     */
    private int channel_type;
    private int club_id;
    private String club_name;
    /**
     * cos_ratio is a whole-number Long, so it can hold no fractional part; it and the other Long
     * fields start null.
     */
    private Long cos_ratio;
    private String cover;
    /**
     * daily_sync_time is a plain int with no unit attached in this class.
     */
    private int daily_sync_time;
    private String description;
    private String detail_url;
    private Long id;
    /**
     * img_list is one String rather than a collection, and nothing here splits it.
     */
    private String img_list;
    private int in_stock;
    /**
     * logistics_score, product_score and shop_score are Strings, so comparing or averaging them
     * needs parsing first, and a non-numeric value is accepted as is.
     */
    private String logistics_score;
    /**
     * product_id is a String while id and shop_id are Long, so these identifiers are not
     * interchangeable.
     */
    private String product_id;
    private String product_name;
    /**
     * product_num is a String distinct from product_id, and this class ties no rule between them.
     */
    private String product_num;
    /**
     * product_price is a binary double, so decimal amounts such as 0.1 are not stored exactly; for
     * example, 0.1 plus 0.2 gives 0.30000000000000004, so round before display or comparison.
     */
    private double product_price;
    private String product_remarks;
    private String product_score;
    /**
     * getSales returns null when unset, and unboxing it into a long throws NullPointerException.
     */
    private Long sales;
    private Long shop_id;
    private String shop_logo;
    private String shop_name;
    private String shop_score;
    private String shop_seq;
    private int source;
    private int video_status;

    public int getChannel_type() {
        return this.channel_type;
    }

    public int getClub_id() {
        return this.club_id;
    }

    public String getClub_name() {
        return this.club_name;
    }

    public Long getCos_ratio() {
        return this.cos_ratio;
    }

    public String getCover() {
        return this.cover;
    }

    public int getDaily_sync_time() {
        return this.daily_sync_time;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDetail_url() {
        return this.detail_url;
    }

    public Long getId() {
        return this.id;
    }

    public String getImg_list() {
        return this.img_list;
    }

    public int getIn_stock() {
        return this.in_stock;
    }

    public String getLogistics_score() {
        return this.logistics_score;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public String getProduct_num() {
        return this.product_num;
    }

    public double getProduct_price() {
        return this.product_price;
    }

    public String getProduct_remarks() {
        return this.product_remarks;
    }

    public String getProduct_score() {
        return this.product_score;
    }

    public Long getSales() {
        return this.sales;
    }

    public Long getShop_id() {
        return this.shop_id;
    }

    public String getShop_logo() {
        return this.shop_logo;
    }

    public String getShop_name() {
        return this.shop_name;
    }

    public String getShop_score() {
        return this.shop_score;
    }

    public String getShop_seq() {
        return this.shop_seq;
    }

    public int getSource() {
        return this.source;
    }

    public int getVideo_status() {
        return this.video_status;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public void setCos_ratio(Long cos_ratio) {
        this.cos_ratio = cos_ratio;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDaily_sync_time(int daily_sync_time) {
        this.daily_sync_time = daily_sync_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg_list(String img_list) {
        this.img_list = img_list;
    }

    public void setIn_stock(int in_stock) {
        this.in_stock = in_stock;
    }

    public void setLogistics_score(String logistics_score) {
        this.logistics_score = logistics_score;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public void setProduct_remarks(String product_remarks) {
        this.product_remarks = product_remarks;
    }

    public void setProduct_score(String product_score) {
        this.product_score = product_score;
    }

    public void setSales(Long sales) {
        this.sales = sales;
    }

    public void setShop_id(Long shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
    }

    public void setShop_seq(String shop_seq) {
        this.shop_seq = shop_seq;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }
}
