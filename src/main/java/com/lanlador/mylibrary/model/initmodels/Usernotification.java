/*
 * Describes one entry of the usernotification array from the init response, with id, msg, date and
 * sts, and copies those four values to and from a Parcel in the same fixed order.
 */
package com.lanlador.mylibrary.model.initmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Usernotification implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * date is kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    public String date;
    /**
     * sts is an Integer here, so a JSON boolean under this key would not parse.
     */
    @SerializedName("sts")
    @Expose
    public Integer sts;
    public final static Parcelable.Creator<Usernotification> CREATOR = new Creator<Usernotification>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Usernotification createFromParcel(Parcel in) {
            Usernotification instance = new Usernotification();
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            instance.date = ((String) in.readValue((String.class.getClassLoader())));
            instance.sts = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public Usernotification[] newArray(int size) {
            return (new Usernotification[size]);
        }

    }
            ;

    /**
     * The order here is the contract with createFromParcel: id, msg, date, sts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(msg);
        dest.writeValue(date);
        dest.writeValue(sts);
    }

    public int describeContents() {
        return 0;
    }

}
