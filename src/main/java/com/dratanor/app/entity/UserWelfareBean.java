/*
 * Carries a user's money totals and two counts as a Parcelable, built only from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor share one fixed order (cash, perk,
 * profit_order, today, all, user_total, welfare, predict, withdraw), which differs from the order
 * the fields are declared in. The stream follows the methods, not the declarations, so the two
 * must be edited together. The Long counts go as a presence byte and an optional long, so null
 * survives the trip.
 */
package com.dratanor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWelfareBean implements Parcelable {

    /**
     * The double totals default to 0.0 and the Long counts to null; nothing here rounds or checks
     * sign, so values pass through exactly as set.
     */
    private double perk_total;
    private Long user_total;
    private double withdraw_total;
    private Long profit_order;
    private double cash_total;
    private double today_total;
    private double all_total;
    private double welfare_total;
    private double predict_total;

    /**
     * This is the only declared constructor, so Java adds no no-arg one; it reads values in
     * writeToParcel's order, starting with cash_total even though perk_total is declared first.
     */
    public UserWelfareBean(Parcel in) {
        cash_total = in.readDouble();
        perk_total = in.readDouble();
        // Byte 0 means profit_order was null and no long follows; for a count of 5 the stream
        // holds byte 1 and then 5.
        if (in.readByte() == 0) {
            profit_order = null;
        } else {
            profit_order = in.readLong();
        }
        today_total = in.readDouble();
        all_total = in.readDouble();
        // user_total uses the same flag, placed between all_total and welfare_total.
        if (in.readByte() == 0) {
            user_total = null;
        } else {
            user_total = in.readLong();
        }
        welfare_total = in.readDouble();
        predict_total = in.readDouble();
        withdraw_total = in.readDouble();
    }

    public double getAll_total() {
        return all_total;
    }

    public double getCash_total() {
        return cash_total;
    }

    public double getPerk_total() {
        return perk_total;
    }

    public double getPredict_total() {
        return predict_total;
    }

    public Long getProfit_order() {
        return profit_order;
    }

    public double getToday_total() {
        return today_total;
    }

    public Long getUser_total() {
        return user_total;
    }

    public double getWelfare_total() {
        return welfare_total;
    }

    public double getWithdraw_total() {
        return withdraw_total;
    }

    public void setAll_total(double all_total) {
        this.all_total = all_total;
    }

    public void setCash_total(double cash_total) {
        this.cash_total = cash_total;
    }

    public void setPerk_total(double perk_total) {
        this.perk_total = perk_total;
    }

    public void setPredict_total(double predict_total) {
        this.predict_total = predict_total;
    }

    public void setProfit_order(Long profit_order) {
        this.profit_order = profit_order;
    }

    public void setToday_total(double today_total) {
        this.today_total = today_total;
    }

    public void setUser_total(Long user_total) {
        this.user_total = user_total;
    }

    public void setWelfare_total(double welfare_total) {
        this.welfare_total = welfare_total;
    }

    public void setWithdraw_total(double withdraw_total) {
        this.withdraw_total = withdraw_total;
    }


    // 创建Parcelable.Creator接口
    public static final Parcelable.Creator<UserWelfareBean> CREATOR = new Parcelable.Creator<UserWelfareBean>() {

        // 复写createFromParcel（）
        // 作用：从序列化后的对象中创建原始对象
        @Override
        public UserWelfareBean createFromParcel(Parcel in) {
            return new UserWelfareBean(in);
        }

        // 复写newArray（）
        // 作用：创建指定长度的原始对象数组
        @Override
        public UserWelfareBean[] newArray(int size) {
            return new UserWelfareBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 复写writeToParcel（）
     * 作用：将原始对象按照一定顺序写入序列化对象中
     **/
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // flags is ignored; each double is written as is, and the two Long counts are unboxed only
        // after their null checks.
        out.writeDouble(cash_total);
        out.writeDouble(perk_total);
        if (profit_order == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeLong(profit_order);
        }
        out.writeDouble(today_total);
        out.writeDouble(all_total);
        if (user_total == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeLong(user_total);
        }
        out.writeDouble(welfare_total);
        out.writeDouble(predict_total);
        out.writeDouble(withdraw_total);
    }
}
