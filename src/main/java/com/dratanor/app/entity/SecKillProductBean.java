/*
 * Mutable holder for one product record: fifty-nine private fields, each with a getter that
 * returns it unchanged and a setter that stores its argument unchanged. No method checks a value,
 * fills in a default, or works one field out from another. Because the setters are independent,
 * callers may fill the fields in any order and may leave any of them unset. Boxed Long fields
 * start as null, while int and double fields start at 0 and can never be null.
 */
package com.dratanor.app.entity;

public class SecKillProductBean {

  /**
   * The int fields here start at 0, so a count or flag that was never set reads the same as one
   * that was set to 0.
   */
  private int apply_count;
  /**
   * As a boxed Long this id is null until set, and a caller that unboxes getArmy_id() into a long
   * gets a NullPointerException in that case.
   */
  private Long army_id;
  private String army_name;
  private int audit_status;
  private int channel_type;
  /**
   * club_id is a primitive int, unlike army_id and shop_id, which are Long, so an unset club reads
   * as 0 rather than null.
   */
  private int club_id;
  private String club_name;
  private int club_status;
  /**
   * This field holds whole numbers only, and the bean applies no scaling or percentage conversion
   * when storing or returning it.
   */
  private int cos_ratio;
  /**
   * count_num is a Long and may be null; nothing relates it to sales, in_stock or shop_stock.
   */
  private Long count_num;
  private String cover;
  private Long create_admins_id;
  private String create_admins_name;
  /**
   * createtime and updatetime are boxed Longs, while sync_time is an int; the bean does no unit
   * conversion between them and never compares them.
   */
  private Long createtime;
  private String detail_url;
  private Long id;
  /**
   * img_list is one String, not a collection, so splitting it into separate entries is left to
   * whoever reads it.
   */
  private String img_list;
  private int in_stock;
  /**
   * The three score fields (logistics, product, shop) are Strings, so sorting or comparing them as
   * numbers needs parsing by the caller; an unset score is null.
   */
  private String logistics_score;
  private int material_status;
  private int online_status;
  private String payment_return_num;
  private int payment_status;
  private Long payment_time;
  private int product_classify;
  private String product_classify_name;
  /**
   * product_id is a String, while id is a Long, and the two identifiers are stored independently
   * with no cross-check.
   */
  private String product_id;
  /**
   * The three prices are doubles and are not tied together: product_total_price is stored as
   * given, not computed from product_price and a count. Binary doubles can't hold most decimal
   * fractions exactly; for example, 0.1 + 0.2 gives 0.30000000000000004.
   */
  private double product_market_price;
  private String product_name;
  private String product_num;
  private double product_price;
  private String product_remarks;
  private String product_score;
  private double product_total_price;
  private String qiniu_url;
  private int rank_type;
  private String reason;
  /**
   * red_packet_num and red_packet_status are separate ints; setting the count does not change the
   * status, or the reverse.
   */
  private int red_packet_num;
  private int red_packet_status;
  private int sales;
  private String shop_contact;
  private Long shop_id;
  private String shop_name;
  private String shop_score;
  private String shop_seq;
  /**
   * shop_stock and in_stock are two independent ints, and neither setter adjusts the other.
   */
  private int shop_stock;
  private int shop_type;
  private int source;
  /**
   * status and the other *_status ints have no allowed range enforced here, so any int, including
   * negatives, is stored.
   */
  private int status;
  private int sync_time;
  private int team_status;
  private Long update_admins_id;
  private String update_admins_name;
  private Long updatetime;
  private String video_image;
  private String video_keyword;
  private int video_status;
  private String video_title;
  private int vip_type;

  public int getApply_count() {
    return apply_count;
  }

  /**
   * Returns null when army_id was never set or was set to null.
   */
  public Long getArmy_id() {
    return army_id;
  }

  public String getArmy_name() {
    return army_name;
  }

  public int getAudit_status() {
    return audit_status;
  }

  public int getChannel_type() {
    return channel_type;
  }

  public int getClub_id() {
    return club_id;
  }

  public String getClub_name() {
    return club_name;
  }

  public int getClub_status() {
    return club_status;
  }

  public int getCos_ratio() {
    return cos_ratio;
  }

  /**
   * May return null, so unbox it only after a null check.
   */
  public Long getCount_num() {
    return count_num;
  }

  public String getCover() {
    return cover;
  }

  public Long getCreate_admins_id() {
    return create_admins_id;
  }

  public String getCreate_admins_name() {
    return create_admins_name;
  }

  public Long getCreatetime() {
    return createtime;
  }

  public String getDetail_url() {
    return detail_url;
  }

  /**
   * Returns the boxed Long id as stored, and null on a fresh instance.
   */
  public Long getId() {
    return id;
  }

  public String getImg_list() {
    return img_list;
  }

  public int getIn_stock() {
    return in_stock;
  }

  public String getLogistics_score() {
    return logistics_score;
  }

  public int getMaterial_status() {
    return material_status;
  }

  public int getOnline_status() {
    return online_status;
  }

  public String getPayment_return_num() {
    return payment_return_num;
  }

  public int getPayment_status() {
    return payment_status;
  }

  public Long getPayment_time() {
    return payment_time;
  }

  public int getProduct_classify() {
    return product_classify;
  }

  public String getProduct_classify_name() {
    return product_classify_name;
  }

  public String getProduct_id() {
    return product_id;
  }

  /**
   * Returns 0.0 when unset, which cannot be told apart from a price explicitly set to zero.
   */
  public double getProduct_market_price() {
    return product_market_price;
  }

  public String getProduct_name() {
    return product_name;
  }

  public String getProduct_num() {
    return product_num;
  }

  public double getProduct_price() {
    return product_price;
  }

  public String getProduct_remarks() {
    return product_remarks;
  }

  public String getProduct_score() {
    return product_score;
  }

  /**
   * Returns exactly what setProduct_total_price stored; nothing is recalculated when product_price
   * changes.
   */
  public double getProduct_total_price() {
    return product_total_price;
  }

  public String getQiniu_url() {
    return qiniu_url;
  }

  public int getRank_type() {
    return rank_type;
  }

  public String getReason() {
    return reason;
  }

  public int getRed_packet_num() {
    return red_packet_num;
  }

  public int getRed_packet_status() {
    return red_packet_status;
  }

  public int getSales() {
    return sales;
  }

  public String getShop_contact() {
    return shop_contact;
  }

  public Long getShop_id() {
    return shop_id;
  }

  public String getShop_name() {
    return shop_name;
  }

  public String getShop_score() {
    return shop_score;
  }

  public String getShop_seq() {
    return shop_seq;
  }

  public int getShop_stock() {
    return shop_stock;
  }

  public int getShop_type() {
    return shop_type;
  }

  public int getSource() {
    return source;
  }

  public int getStatus() {
    return status;
  }

  public int getSync_time() {
    return sync_time;
  }

  public int getTeam_status() {
    return team_status;
  }

  public Long getUpdate_admins_id() {
    return update_admins_id;
  }

  public String getUpdate_admins_name() {
    return update_admins_name;
  }

  public Long getUpdatetime() {
    return updatetime;
  }

  public String getVideo_image() {
    return video_image;
  }

  public String getVideo_keyword() {
    return video_keyword;
  }

  public int getVideo_status() {
    return video_status;
  }

  public String getVideo_title() {
    return video_title;
  }

  public int getVip_type() {
    return vip_type;
  }

  /**
   * Stores any int with no lower bound, so a negative count is kept as is.
   */
  public void setApply_count(int apply_count) {
    this.apply_count = apply_count;
  }

  /**
   * Accepts null, which clears the id back to its unset state.
   */
  public void setArmy_id(Long army_id) {
    this.army_id = army_id;
  }

  public void setArmy_name(String army_name) {
    this.army_name = army_name;
  }

  public void setAudit_status(int audit_status) {
    this.audit_status = audit_status;
  }

  public void setChannel_type(int channel_type) {
    this.channel_type = channel_type;
  }

  /**
   * Takes a primitive int, so passing a null Integer here would throw on unboxing before the field
   * is written.
   */
  public void setClub_id(int club_id) {
    this.club_id = club_id;
  }

  public void setClub_name(String club_name) {
    this.club_name = club_name;
  }

  public void setClub_status(int club_status) {
    this.club_status = club_status;
  }

  public void setCos_ratio(int cos_ratio) {
    this.cos_ratio = cos_ratio;
  }

  /**
   * Accepts null, just like the other Long setters.
   */
  public void setCount_num(Long count_num) {
    this.count_num = count_num;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setCreate_admins_id(Long create_admins_id) {
    this.create_admins_id = create_admins_id;
  }

  public void setCreate_admins_name(String create_admins_name) {
    this.create_admins_name = create_admins_name;
  }

  /**
   * Stores the given Long without checking it against updatetime.
   */
  public void setCreatetime(Long createtime) {
    this.createtime = createtime;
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

  public void setMaterial_status(int material_status) {
    this.material_status = material_status;
  }

  public void setOnline_status(int online_status) {
    this.online_status = online_status;
  }

  public void setPayment_return_num(String payment_return_num) {
    this.payment_return_num = payment_return_num;
  }

  public void setPayment_status(int payment_status) {
    this.payment_status = payment_status;
  }

  public void setPayment_time(Long payment_time) {
    this.payment_time = payment_time;
  }

  public void setProduct_classify(int product_classify) {
    this.product_classify = product_classify;
  }

  public void setProduct_classify_name(String product_classify_name) {
    this.product_classify_name = product_classify_name;
  }

  /**
   * Stores the String reference given, null or empty included.
   */
  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setProduct_market_price(double product_market_price) {
    this.product_market_price = product_market_price;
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

  /**
   * The total is whatever the caller passes; setting product_price or count_num beforehand does
   * not affect it.
   */
  public void setProduct_total_price(double product_total_price) {
    this.product_total_price = product_total_price;
  }

  public void setQiniu_url(String qiniu_url) {
    this.qiniu_url = qiniu_url;
  }

  public void setRank_type(int rank_type) {
    this.rank_type = rank_type;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRed_packet_num(int red_packet_num) {
    this.red_packet_num = red_packet_num;
  }

  public void setRed_packet_status(int red_packet_status) {
    this.red_packet_status = red_packet_status;
  }

  public void setSales(int sales) {
    this.sales = sales;
  }

  public void setShop_contact(String shop_contact) {
    this.shop_contact = shop_contact;
  }

  public void setShop_id(Long shop_id) {
    this.shop_id = shop_id;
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

  public void setShop_stock(int shop_stock) {
    this.shop_stock = shop_stock;
  }

  public void setShop_type(int shop_type) {
    this.shop_type = shop_type;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * sync_time is an int, so a caller holding a long value must narrow it before calling.
   */
  public void setSync_time(int sync_time) {
    this.sync_time = sync_time;
  }

  public void setTeam_status(int team_status) {
    this.team_status = team_status;
  }

  public void setUpdate_admins_id(Long update_admins_id) {
    this.update_admins_id = update_admins_id;
  }

  public void setUpdate_admins_name(String update_admins_name) {
    this.update_admins_name = update_admins_name;
  }

  /**
   * Accepts null, which leaves updatetime unset.
   */
  public void setUpdatetime(Long updatetime) {
    this.updatetime = updatetime;
  }

  public void setVideo_image(String video_image) {
    this.video_image = video_image;
  }

  public void setVideo_keyword(String video_keyword) {
    this.video_keyword = video_keyword;
  }

  public void setVideo_status(int video_status) {
    this.video_status = video_status;
  }

  public void setVideo_title(String video_title) {
    this.video_title = video_title;
  }

  public void setVip_type(int vip_type) {
    this.vip_type = vip_type;
  }
}
