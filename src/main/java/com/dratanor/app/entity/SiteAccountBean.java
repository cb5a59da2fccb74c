/*
 * Account entry that Android can pass between components as a Parcelable. writeToParcel flattens
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Both sides must list the same fields in the same sequence.
 */
package com.dratanor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SiteAccountBean implements Parcelable {
  /**
   * The empty-string defaults apply only to the no-argument constructor; the Parcel constructor
   * overwrites each String with whatever was read, which can be null if null was written.
   */
  private String brand_avatar = "";
  private String brand_name = "";
  private String site_account_avatar = "";
  private Long site_account_id;
  private String site_account_name = "";

  public SiteAccountBean() {
  }

  public SiteAccountBean(Parcel in) {
    this.brand_avatar = in.readString();
    this.brand_name = in.readString();
    this.site_account_avatar = in.readString();
    // A presence byte comes before the id: 0 means null, and anything else means a long follows.
    // For example, an id of 42 is written as 1 then 42 and read back as 42, while a null id is
    // written as a single 0.
    this.site_account_id = (in.readByte() == 0) ? null : in.readLong();
    this.site_account_name = in.readString();
  }

  public String getBrand_avatar() {
    return brand_avatar;
  }

  public void setBrand_avatar(String brand_avatar) {
    this.brand_avatar = brand_avatar;
  }

  public String getBrand_name() {
    return brand_name;
  }

  public void setBrand_name(String brand_name) {
    this.brand_name = brand_name;
  }

  public String getSite_account_avatar() {
    return site_account_avatar;
  }

  public void setSite_account_avatar(String site_account_avatar) {
    this.site_account_avatar = site_account_avatar;
  }

  public Long getSite_account_id() {
    return site_account_id;
  }

  public void setSite_account_id(Long site_account_id) {
    this.site_account_id = site_account_id;
  }

  public String getSite_account_name() {
    return site_account_name;
  }

  public void setSite_account_name(String site_account_name) {
    this.site_account_name = site_account_name;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field is a file descriptor or other special object.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the constructor's read order exactly; a new field has to go into
    // the same position in both, or every later read gets the wrong bytes.
    dest.writeString(this.brand_avatar);
    dest.writeString(this.brand_name);
    dest.writeString(this.site_account_avatar);
    if (site_account_id == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(this.site_account_id);
    }
    dest.writeString(this.site_account_name);
  }

  public static final Creator<SiteAccountBean> CREATOR = new Creator<SiteAccountBean>() {
    @Override
    public SiteAccountBean createFromParcel(Parcel source) {
      return new SiteAccountBean(source);
    }

    @Override
    public SiteAccountBean[] newArray(int size) {
      return new SiteAccountBean[size];
    }
  };
}
