/*
 * Mutable holder for one task record: twenty-eight private fields, each with a plain getter and
 * setter and no validation or derived values. Boxed Long fields start as null, while primitive
 * int, long and double fields start at 0. The single collection field is stored and returned by
 * reference, so list contents are shared with whoever supplied or read it.
 */
package com.dratanor.app.entity;

import java.util.List;

public class TaskSquareBean {

  /**
   * account_id is a boxed Long; unboxing getAccount_id() into a long when it was never set throws
   * a NullPointerException.
   */
  private Long account_id;
  private String account_name;
  /**
   * amount is a double, so decimal amounts may carry binary rounding error; the bean applies no
   * rounding of its own.
   */
  private double amount;
  private int apply_count;
  private String cover;
  /**
   * create_time and update_time are boxed Longs that may be null, unlike video_upload_time below.
   */
  private Long create_time;
  private String detail_url;
  /**
   * The list reference is kept as given; it is null until set, and no copy is made in either
   * direction.
   */
  private List<DouYinImageBean> dy_info;
  private int fans_count;
  private Long id;
  private String mini_appid;
  private String mini_detail;
  /**
   * mini_appid, mini_detail, mini_pash and mini_title are independent Strings; none is checked
   * against another.
   */
  private String mini_pash;
  private String mini_title;
  /**
   * payment_num is a String and is never parsed or checked as a number here.
   */
  private String payment_num;
  /**
   * As a Long, phone holds digits only, so any leading zeros, a plus sign or separators cannot be
   * kept; it is null until set.
   */
  private Long phone;
  private int product_classify;
  private String product_classify_name;
  /**
   * product_id is a String, while id is a Long, and they are never compared.
   */
  private String product_id;
  private String product_name;
  private String task_name;
  /**
   * task_status and task_type are ints with no range enforced, so any value, including negatives,
   * is stored.
   */
  private int task_status;
  private String task_title;
  private int task_type;
  private Long update_time;
  private int video_count;
  /**
   * This is a primitive long, so an unset upload time reads as 0, not null.
   */
  private long video_upload_time;
  private String video_url;

  public Long getAccount_id() {
    return account_id;
  }

  public String getAccount_name() {
    return account_name;
  }

  public double getAmount() {
    return amount;
  }

  public int getApply_count() {
    return apply_count;
  }

  public String getCover() {
    return cover;
  }

  public Long getCreate_time() {
    return create_time;
  }

  public String getDetail_url() {
    return detail_url;
  }

  /**
   * Returns the stored list itself, so a caller that adds or removes entries changes what every
   * other holder of this bean sees.
   */
  public List<DouYinImageBean> getDy_info() {
    return dy_info;
  }

  public int getFans_count() {
    return fans_count;
  }

  public Long getId() {
    return id;
  }

  public String getMini_appid() {
    return mini_appid;
  }

  public String getMini_detail() {
    return mini_detail;
  }

  public String getMini_pash() {
    return mini_pash;
  }

  public String getMini_title() {
    return mini_title;
  }

  public String getPayment_num() {
    return payment_num;
  }

  /**
   * May return null; check it before unboxing.
   */
  public Long getPhone() {
    return phone;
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

  public String getProduct_name() {
    return product_name;
  }

  public String getTask_name() {
    return task_name;
  }

  public int getTask_status() {
    return task_status;
  }

  public String getTask_title() {
    return task_title;
  }

  public int getTask_type() {
    return task_type;
  }

  public Long getUpdate_time() {
    return update_time;
  }

  public int getVideo_count() {
    return video_count;
  }

  /**
   * Returns 0 when unset, which cannot be told apart from an explicit zero.
   */
  public long getVideo_upload_time() {
    return video_upload_time;
  }

  public String getVideo_url() {
    return video_url;
  }

  public void setAccount_id(Long account_id) {
    this.account_id = account_id;
  }

  public void setAccount_name(String account_name) {
    this.account_name = account_name;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public void setApply_count(int apply_count) {
    this.apply_count = apply_count;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setCreate_time(Long create_time) {
    this.create_time = create_time;
  }

  public void setDetail_url(String detail_url) {
    this.detail_url = detail_url;
  }

  /**
   * Stores the caller's list reference directly, and null is accepted.
   */
  public void setDy_info(List<DouYinImageBean> dy_info) {
    this.dy_info = dy_info;
  }

  public void setFans_count(int fans_count) {
    this.fans_count = fans_count;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setMini_appid(String mini_appid) {
    this.mini_appid = mini_appid;
  }

  public void setMini_detail(String mini_detail) {
    this.mini_detail = mini_detail;
  }

  public void setMini_pash(String mini_pash) {
    this.mini_pash = mini_pash;
  }

  public void setMini_title(String mini_title) {
    this.mini_title = mini_title;
  }

  public void setPayment_num(String payment_num) {
    this.payment_num = payment_num;
  }

  /**
   * Accepts null, which leaves phone unset.
   */
  public void setPhone(Long phone) {
    this.phone = phone;
  }

  public void setProduct_classify(int product_classify) {
    this.product_classify = product_classify;
  }

  public void setProduct_classify_name(String product_classify_name) {
    this.product_classify_name = product_classify_name;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setProduct_name(String product_name) {
    this.product_name = product_name;
  }

  public void setTask_name(String task_name) {
    this.task_name = task_name;
  }

  public void setTask_status(int task_status) {
    this.task_status = task_status;
  }

  public void setTask_title(String task_title) {
    this.task_title = task_title;
  }

  public void setTask_type(int task_type) {
    this.task_type = task_type;
  }

  public void setUpdate_time(Long update_time) {
    this.update_time = update_time;
  }

  public void setVideo_count(int video_count) {
    this.video_count = video_count;
  }

  /**
   * Takes a primitive long, so a null Long passed here throws on unboxing.
   */
  public void setVideo_upload_time(long video_upload_time) {
    this.video_upload_time = video_upload_time;
  }

  public void setVideo_url(String video_url) {
    this.video_url = video_url;
  }
}
