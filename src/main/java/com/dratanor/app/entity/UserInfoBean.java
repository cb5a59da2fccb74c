/*
 * Holds one user's profile and site account data as a Parcelable bean, so Android can pass it
 * between components inside a Parcel. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. A Parcel
 * carries no field names, so the two methods must change together: one skipped or reordered value
 * shifts every value after it. The nullable Long fields travel as a presence byte plus an optional
 * long, while the int and String fields are written directly.
 */
package com.dratanor.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    /**
     * Starts at 0, as the other int fields do by Java default, so a bean from the no-arg
     * constructor reports 0 until a setter or a Parcel supplies a value.
     */
    private int CommanderLevel = 0;
    /**
     * String fields start as empty strings, so a fresh bean returns "" rather than null; setters
     * and the Parcel constructor can still store null, since Parcel's writeString and readString
     * carry null through.
     */
    private String account_avatar ="";
    /**
     * The three Long fields have no initial value and stay null until set; they are boxed so that
     * null can mean absent, which is why writeToParcel sends a flag byte before each of them.
     */
    private Long account_id;
    private Long account_mobile;
    private String account_nickname="";
    private String brand_avatar="";
    private String brand_name="";
    private String city="";
    private int commander_status;
    private int commission_rate;
    private int course_level;
    private String direct_name="";
    private int fail_ratio;
    private String key="";
    private int profit_ratio;
    private String site_account_avatar="";
    private Long site_account_id;
    private String site_account_name="";
    private int site_pass_status;
    private int site_status;
    private int site_type_id;
    private int staff_status;
    private String user_name="";
    private String uuid="";
    private String qr_code="";
    private String qr_code_name="";

    /**
     * Leaves every field at its declared default: 0 for ints, empty strings for Strings, null for
     * the Longs.
     */
    public UserInfoBean() {
    }

    public String getAccount_avatar() {
        return account_avatar;
    }

    public Long getAccount_id() {
        return account_id;
    }

    public Long getAccount_mobile() {
        return account_mobile;
    }

    public String getAccount_nickname() {
        return account_nickname;
    }

    public String getBrand_avatar() {
        return brand_avatar;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCity() {
        return city;
    }

    public int getCommanderLevel() {
        return CommanderLevel;
    }

    public int getCommander_status() {
        return commander_status;
    }

    public int getCommission_rate() {
        return commission_rate;
    }

    public int getCourse_level() {
        return course_level;
    }

    public String getDirect_name() {
        return direct_name;
    }

    public int getFail_ratio() {
        return fail_ratio;
    }

    public String getKey() {
        return key;
    }

    public int getProfit_ratio() {
        return profit_ratio;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getQr_code_name() {
        return qr_code_name;
    }

    public String getSite_account_avatar() {
        return site_account_avatar;
    }

    public Long getSite_account_id() {
        return site_account_id;
    }

    public String getSite_account_name() {
        return site_account_name;
    }

    public int getSite_pass_status() {
        return site_pass_status;
    }

    public int getSite_status() {
        return site_status;
    }

    public int getSite_type_id() {
        return site_type_id;
    }

    public int getStaff_status() {
        return staff_status;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccount_avatar(String account_avatar) {
        this.account_avatar = account_avatar;
    }

    public void setAccount_id(Long account_id) {
        this.account_id = account_id;
    }

    public void setAccount_mobile(Long account_mobile) {
        this.account_mobile = account_mobile;
    }

    public void setAccount_nickname(String account_nickname) {
        this.account_nickname = account_nickname;
    }

    public void setBrand_avatar(String brand_avatar) {
        this.brand_avatar = brand_avatar;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommanderLevel(int commanderLevel) {
        CommanderLevel = commanderLevel;
    }

    public void setCommander_status(int commander_status) {
        this.commander_status = commander_status;
    }

    public void setCommission_rate(int commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCourse_level(int course_level) {
        this.course_level = course_level;
    }

    public void setDirect_name(String direct_name) {
        this.direct_name = direct_name;
    }

    public void setFail_ratio(int fail_ratio) {
        this.fail_ratio = fail_ratio;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProfit_ratio(int profit_ratio) {
        this.profit_ratio = profit_ratio;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setQr_code_name(String qr_code_name) {
        this.qr_code_name = qr_code_name;
    }

    public void setSite_account_avatar(String site_account_avatar) {
        this.site_account_avatar = site_account_avatar;
    }

    public void setSite_account_id(Long site_account_id) {
        this.site_account_id = site_account_id;
    }

    public void setSite_account_name(String site_account_name) {
        this.site_account_name = site_account_name;
    }

    public void setSite_pass_status(int site_pass_status) {
        this.site_pass_status = site_pass_status;
    }

    public void setSite_status(int site_status) {
        this.site_status = site_status;
    }

    public void setSite_type_id(int site_type_id) {
        this.site_type_id = site_type_id;
    }

    public void setStaff_status(int staff_status) {
        this.staff_status = staff_status;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    // 创建Parcelable.Creator接口
    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {

        // 复写createFromParcel（）
        // 作用：从序列化后的对象中创建原始对象
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the Parcel must be positioned at the start
            // of data produced by writeToParcel.
            return new UserInfoBean(in);
        }

        // 复写newArray（）
        // 作用：创建指定长度的原始对象数组
        @Override
        public UserInfoBean[] newArray(int size) {
            // Only allocates the array; every slot is null until filled.
            return new UserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content this flag
        // reports.
        return 0;
    }

    // 构建函数->从序列化后的对象中返回原始对象(上面复写的第1个方法调用了它)
    public UserInfoBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes: the level int, the avatar string, then
        // the two flagged Longs, and so on; reading an int where a string was written would
        // misalign every later field.
        CommanderLevel = in.readInt();
        account_avatar = in.readString();
        // A 0 byte means writeToParcel found null and wrote no long, so none is read; any other
        // byte is followed by the long. For example account_id 42 arrives as byte 1 then 42, and
        // null arrives as a lone byte 0.
        if (in.readByte() == 0) {
            account_id = null;
        } else {
            account_id = in.readLong();
        }
        if (in.readByte() == 0) {
            account_mobile = null;
        } else {
            account_mobile = in.readLong();
        }
        account_nickname = in.readString();
        brand_avatar = in.readString();
        brand_name = in.readString();
        city = in.readString();
        commander_status = in.readInt();
        commission_rate = in.readInt();
        course_level = in.readInt();
        direct_name = in.readString();
        fail_ratio = in.readInt();
        key = in.readString();
        profit_ratio = in.readInt();
        site_account_avatar = in.readString();
        // Same flag scheme for site_account_id, which sits between site_account_avatar and
        // site_account_name in the stream.
        if (in.readByte() == 0) {
            site_account_id = null;
        } else {
            site_account_id = in.readLong();
        }
        site_account_name = in.readString();
        site_pass_status = in.readInt();
        site_status = in.readInt();
        site_type_id = in.readInt();
        staff_status = in.readInt();
        user_name = in.readString();
        uuid = in.readString();
        // qr_code and qr_code_name are the last two values in the stream, matching the last two
        // writes in writeToParcel.
        qr_code = in.readString();
        qr_code_name = in.readString();
    }
    // 复写writeToParcel（）
    // 作用：将原始对象按照一定顺序写入序列化对象中
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // flags is not consulted; every field is written unconditionally, in the order the Parcel
        // constructor reads them.
        out.writeInt(CommanderLevel);
        out.writeString(account_avatar);
        // account_id is unboxed only after the null check, because writeLong on a null Long would
        // throw NullPointerException during unboxing; the 0/1 byte tells the reader whether a long
        // follows.
        if (account_id == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeLong(account_id);
        }
        if (account_mobile == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeLong(account_mobile);
        }
        out.writeString(account_nickname);
        out.writeString(brand_avatar);
        out.writeString(brand_name);
        out.writeString(city);
        out.writeInt(commander_status);
        out.writeInt(commission_rate);
        out.writeInt(course_level);
        out.writeString(direct_name);
        out.writeInt(fail_ratio);
        out.writeString(key);
        out.writeInt(profit_ratio);
        out.writeString(site_account_avatar);
        // site_account_id uses the same presence byte as the two Longs above.
        if (site_account_id == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeLong(site_account_id);
        }
        out.writeString(site_account_name);
        out.writeInt(site_pass_status);
        out.writeInt(site_status);
        out.writeInt(site_type_id);
        out.writeInt(staff_status);
        out.writeString(user_name);
        out.writeString(uuid);
        out.writeString(qr_code);
        out.writeString(qr_code_name);
    }
}
