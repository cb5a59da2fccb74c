/*
 * Poster record that Android can pass between components as a Parcelable. writeToParcel writes
 * three longs, two Strings and three ints in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. No no-argument constructor exists, so an
 * instance comes either from a Parcel or from just an image string.
 */
package com.dratanor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SquarePosterBean implements Parcelable {
  /**
   * The id and both times are primitive longs, so an unset value reads as 0 rather than null and
   * needs no presence marker when parcelled.
   */
  private long id;
  private long poster_create_time;
  private long poster_update_time;
  private String poster_img;
  private String poster_name;
  private int poster_sort;
  private int poster_status;
  private int poster_type;

  /**
   * Read order must mirror writeToParcel: id, create time, update time, img, name, sort, status,
   * type. Reordering either side alone scrambles every field after the change.
   */
  public SquarePosterBean(Parcel in) {
    this.id = in.readLong();
    this.poster_create_time = in.readLong();
    this.poster_update_time = in.readLong();
    this.poster_img = in.readString();
    this.poster_name = in.readString();
    this.poster_sort = in.readInt();
    this.poster_status = in.readInt();
    this.poster_type = in.readInt();
  }

  /**
   * Sets only poster_img; the numeric fields stay 0 and poster_name stays null.
   */
  public SquarePosterBean(String poster_img) {
    this.poster_img = poster_img;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getPoster_create_time() {
    return poster_create_time;
  }

  public void setPoster_create_time(long poster_create_time) {
    this.poster_create_time = poster_create_time;
  }

  public String getPoster_img() {
    return poster_img;
  }

  public void setPoster_img(String poster_img) {
    this.poster_img = poster_img;
  }

  public String getPoster_name() {
    return poster_name;
  }

  public void setPoster_name(String poster_name) {
    this.poster_name = poster_name;
  }

  public int getPoster_sort() {
    return poster_sort;
  }

  public void setPoster_sort(int poster_sort) {
    this.poster_sort = poster_sort;
  }

  public int getPoster_status() {
    return poster_status;
  }

  public void setPoster_status(int poster_status) {
    this.poster_status = poster_status;
  }

  public int getPoster_type() {
    return poster_type;
  }

  public void setPoster_type(int poster_type) {
    this.poster_type = poster_type;
  }

  public long getPoster_update_time() {
    return poster_update_time;
  }

  public void setPoster_update_time(long poster_update_time) {
    this.poster_update_time = poster_update_time;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Strings are written directly with no presence byte, so a null name or image is carried
    // through and comes back as null.
    dest.writeLong(this.id);
    dest.writeLong(this.poster_create_time);
    dest.writeLong(this.poster_update_time);
    dest.writeString(this.poster_img);
    dest.writeString(this.poster_name);
    dest.writeInt(this.poster_sort);
    dest.writeInt(this.poster_status);
    dest.writeInt(this.poster_type);
  }

  /**
   * Android uses CREATOR to rebuild instances; createFromParcel delegates to the Parcel
   * constructor, and newArray only allocates an empty array of the requested size.
   */
  public static final Creator<SquarePosterBean> CREATOR = new Creator<SquarePosterBean>() {
    @Override
    public SquarePosterBean createFromParcel(Parcel source) {
      return new SquarePosterBean(source);
    }

    @Override
    public SquarePosterBean[] newArray(int size) {
      return new SquarePosterBean[size];
    }
  };
}
