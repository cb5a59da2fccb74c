package com.dratanor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The qr_code of a DouYinBean; Parcelable because DouYinBean writes it into its parcel. Nothing
 * reads its fields.
 */
public class DouYinQRBean implements Parcelable {
    public static final Parcelable.Creator<DouYinQRBean> CREATOR = new Parcelable.Creator<DouYinQRBean>() {
        @Override
        public DouYinQRBean createFromParcel(Parcel parcel) {
            // Reads nothing because writeToParcel writes nothing. Any added field must be written
            // and read in the same order.
            return new DouYinQRBean();
        }

        @Override
        public DouYinQRBean[] newArray(int size) {
            return new DouYinQRBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
