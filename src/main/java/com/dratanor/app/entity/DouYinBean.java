/*
 * Parcelable holder for four string values and one DouYinQRBean, so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, since Parcel data is read back positionally.
 */
package com.dratanor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DouYinBean implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DouYinBean> CREATOR = new Parcelable.Creator<DouYinBean>() {
        @Override
        public DouYinBean createFromParcel(Parcel parcel) {
            return new DouYinBean(parcel);
        }

        @Override
        public DouYinBean[] newArray(int size) {
            return new DouYinBean[size];
        }
    };
    /**
     * These non-null initialisers apply only to objects built some other way; the Parcel
     * constructor overwrites them with whatever readString returns, which can be null.
     */
    private String dy_deeplink = "";
    private String dy_password = "";
    private String dy_zlink = "";
    private String imgSrc = "";
    private DouYinQRBean qr_code;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getDy_deeplink() {
        return this.dy_deeplink;
    }

    public String getDy_password() {
        return this.dy_password;
    }

    public String getDy_zlink() {
        return this.dy_zlink;
    }

    public String getImgSrc() {
        return this.imgSrc;
    }

    public DouYinQRBean getQr_code() {
        return this.qr_code;
    }

    public void setDy_deeplink(String dy_deeplink) {
        this.dy_deeplink = dy_deeplink;
    }

    public void setDy_password(String dy_password) {
        this.dy_password = dy_password;
    }

    public void setDy_zlink(String dy_zlink) {
        this.dy_zlink = dy_zlink;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setQr_code(DouYinQRBean qr_code) {
        this.qr_code = qr_code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.dy_deeplink);
        parcel.writeString(this.dy_password);
        parcel.writeString(this.dy_zlink);
        parcel.writeString(this.imgSrc);
        // writeParcelable records the class name, which readParcelable later resolves with the
        // given class loader.
        parcel.writeParcelable(this.qr_code, flags);
    }

    public DouYinBean(Parcel parcel) {
        this.dy_deeplink = parcel.readString();
        this.dy_password = parcel.readString();
        this.dy_zlink = parcel.readString();
        this.imgSrc = parcel.readString();
        this.qr_code = parcel.readParcelable(DouYinQRBean.class.getClassLoader());
    }
}
