/*
 * List card data with four public fields (title, src, types, poster_type), set directly, through
 * the four-argument constructor, or through setters. Seven private fields are reached only through
 * accessors. The getters and setters for the public fields use the same storage as direct
 * assignment.
 */
package com.dratanor.app.entity;

public class SquareBean {
  public String title;
  public String src;
  public String types;
  public int poster_type;

  public SquareBean() {
  }

  /**
   * The argument order is title, src, poster_type, types. title and src are both Strings, so
   * swapping those two arguments still compiles.
   */
  public SquareBean(String title, String src, int poster_type, String types) {
    this.title = title;
    this.src = src;
    this.poster_type = poster_type;
    this.types = types;
  }

  /**
   * These private fields start at 0 or null and are only set through their setters; neither
   * constructor touches them.
   */
  private int bus_type;

  private String cover;

  private Long id;

  private String payment_cover;

  /**
   * payment_number and poster_show are ints, so unset values read as 0.
   */
  private int payment_number;

  private int poster_show;

  /**
   * price is a double with no rounding applied on storage.
   */
  private double price;

  public int getBus_type() {
    return this.bus_type;
  }

  public void setBus_type(int bus_type) {
    this.bus_type = bus_type;
  }

  public String getCover() {
    return this.cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getPayment_cover() {
    return this.payment_cover;
  }

  public void setPayment_cover(String payment_cover) {
    this.payment_cover = payment_cover;
  }

  public int getPayment_number() {
    return this.payment_number;
  }

  public void setPayment_number(int payment_number) {
    this.payment_number = payment_number;
  }

  public int getPoster_show() {
    return this.poster_show;
  }

  public void setPoster_show(int poster_show) {
    this.poster_show = poster_show;
  }

  /**
   * Reads the same public field that callers may assign directly, so both routes always agree.
   */
  public int getPoster_type() {
    return this.poster_type;
  }

  public void setPoster_type(int poster_type) {
    this.poster_type = poster_type;
  }

  public double getPrice() {
    return this.price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public String getSrc() {
    return this.src;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTypes() {
    return this.types;
  }

  public void setTypes(String types) {
    this.types = types;
  }
}
