/*
 * A battery-saving profile that is stored as a row of the battery_mode table through ORMLite
 * annotations and passed between Android components as a Parcelable. It holds on/off switches for
 * wifi, vibrate, bluetooth, auto sync and haptic feedback, plus integer volume, brightness and
 * timeout. The built-in sleep, general and pro-long types show string-resource text and ignore the
 * stored name and description, while other types show the stored text. Chained setters return
 * this, and the Parcel constructor must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.ixletra.onebooster.battery.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.common.util.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = "battery_mode")
public class BatteryMode implements Parcelable {

    /**
     * No code here treats TYPE_RAW specially, so name and desc handle it like TYPE_CUSTOM.
     */
    public static final int TYPE_RAW = 0;
    public static final int TYPE_PRO_LONG = 1;
    public static final int TYPE_GENERAL = 2;
    public static final int TYPE_SLEEP = 3;
    public static final int TYPE_CUSTOM = 4;

    /**
     * Parcelable unmarshalling finds this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<BatteryMode> CREATOR
            = new Parcelable.Creator<BatteryMode>() {
        public BatteryMode createFromParcel(Parcel in) {
            return new BatteryMode(in);
        }

        public BatteryMode[] newArray(int size) {
            return new BatteryMode[size];
        }
    };

    /**
     * The primary key. Every instance built by the constructors gets a random UUID, so two modes
     * with the same settings still get separate rows.
     */
    @DatabaseField(id = true)
    public final String id;

    //此项为模式类别
    @DatabaseField(columnName = "type")
    public int type = TYPE_CUSTOM;

    /**
     * Private so that display goes through name(Context), which may replace it.
     */
    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "desc")
    private String desc;

    /**
     * Defaults to true. The adapters use it to choose between the edit and view dialogs and to
     * allow deletion.
     */
    @DatabaseField(columnName = "editable")
    public boolean editable = true;

    /**
     * The adapters keep at most one mode in a list with this flag set by clearing the old one on
     * each tap.
     */
    @DatabaseField(columnName = "applied")
    public boolean applied;

    @DatabaseField(columnName = "wifi")
    public boolean wifi;

    @DatabaseField(columnName = "vibrate")
    public boolean vibrate;

    @DatabaseField(columnName = "bluetooth")
    public boolean bluetooth;

    @DatabaseField(columnName = "auto_sync")
    public boolean autoSync;

    @DatabaseField(columnName = "haptic_feedback")
    public boolean hapticFeedback;

    @DatabaseField(columnName = "volume")
    public int volume;

    //亮度
    @DatabaseField(columnName = "brightness")
    public int brightness;

    //超时时间
    @DatabaseField(columnName = "timeout")
    public int timeout;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows; here it also assigns the
     * fresh id.
     */
    public BatteryMode() {
        this.id = UUID.randomUUID().toString();
    }

    public BatteryMode(int type, String name, String desc, boolean editable,
                       boolean applied, boolean wifi, boolean vibrate, boolean bluetooth,
                       boolean autoSync, boolean hapticFeedback, int volume, int brightness, int timeout) {
        // Calling this() first assigns the id before the other fields are copied.
        this();
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.editable = editable;
        this.applied = applied;
        this.wifi = wifi;
        this.vibrate = vibrate;
        this.bluetooth = bluetooth;
        this.autoSync = autoSync;
        this.hapticFeedback = hapticFeedback;
        this.volume = volume;
        this.brightness = brightness;
        this.timeout = timeout;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each boolean comes back true for any
     * nonzero byte.
     */
    protected BatteryMode(Parcel in) {
        id = in.readString();
        type = in.readInt();
        name = in.readString();
        desc = in.readString();
        editable = in.readByte() != 0;
        applied = in.readByte() != 0;
        wifi = in.readByte() != 0;
        vibrate = in.readByte() != 0;
        bluetooth = in.readByte() != 0;
        autoSync = in.readByte() != 0;
        hapticFeedback = in.readByte() != 0;
        volume = in.readInt();
        brightness = in.readInt();
        timeout = in.readInt();
    }

    public BatteryMode type(int type) {
        this.type = type;
        return this;
    }

    /**
     * Only sets the stored value. name(Context) shows it only for types outside the three built-in
     * ones.
     */
    public BatteryMode name(String name) {
        this.name = name;
        return this;
    }

    /**
     * For example, a TYPE_SLEEP mode stored with any name returns the sleep name resource. A
     * TYPE_CUSTOM mode whose stored name StringUtils.isEmpty reports as empty returns the default
     * custom name.
     */
    public String name(Context context) {
        String name = this.name;

        switch (type) {
            case TYPE_SLEEP:
                name = context.getString(R.string.battery_mode_sleep_name);
                break;
            case TYPE_GENERAL:
                name = context.getString(R.string.battery_mode_general_name);
                break;
            case TYPE_PRO_LONG:
                name = context.getString(R.string.battery_mode_pro_long_name);
                break;
            default:
                if (StringUtils.isEmpty(this.name)) {
                    name = context.getString(R.string.battery_mode_custom_default_name);
                }
                break;
        }

        return name;
    }

    /**
     * There is no default branch, so custom and raw modes return the stored description as is. A
     * null here makes both adapters hide the description view.
     */
    public String desc(Context context) {
        String desc = this.desc;

        switch (type) {
            case TYPE_SLEEP:
                desc = context.getString(R.string.battery_mode_sleep_desc);
                break;
            case TYPE_GENERAL:
                desc = context.getString(R.string.battery_mode_general_desc);
                break;
            case TYPE_PRO_LONG:
                desc = context.getString(R.string.battery_mode_pro_long_desc);
                break;
        }

        return desc;
    }

    public BatteryMode editable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public BatteryMode applied(boolean applied) {
        this.applied = applied;
        return this;
    }

    public BatteryMode wifi(boolean wifi) {
        this.wifi = wifi;
        return this;
    }

    public BatteryMode vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public BatteryMode bluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
        return this;
    }

    public BatteryMode autoSync(boolean autoSync) {
        this.autoSync = autoSync;
        return this;
    }

    public BatteryMode hapticFeedback(boolean hapticFeedback) {
        this.hapticFeedback = hapticFeedback;
        return this;
    }

    public BatteryMode volume(int volume) {
        this.volume = volume;
        return this;
    }

    public BatteryMode brightness(int brightness) {
        this.brightness = brightness;
        return this;
    }

    public BatteryMode timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Prints the stored name and description, not the localized text from name(Context) and
     * desc(Context).
     */
    @Override
    public String toString() {
        return "BatteryMode{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", editable=" + editable +
                ", applied=" + applied +
                ", wifi=" + wifi +
                ", vibrate=" + vibrate +
                ", bluetooth=" + bluetooth +
                ", autoSync=" + autoSync +
                ", hapticFeedback=" + hapticFeedback +
                ", volume=" + volume +
                ", brightness=" + brightness +
                ", timeout=" + timeout +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format the Parcel constructor expects; adding a field
        // means changing both places in step.
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeByte((byte) (applied ? 1 : 0));
        dest.writeByte((byte) (wifi ? 1 : 0));
        dest.writeByte((byte) (vibrate ? 1 : 0));
        dest.writeByte((byte) (bluetooth ? 1 : 0));
        dest.writeByte((byte) (autoSync ? 1 : 0));
        dest.writeByte((byte) (hapticFeedback ? 1 : 0));
        dest.writeInt(volume);
        dest.writeInt(brightness);
        dest.writeInt(timeout);
    }
}
