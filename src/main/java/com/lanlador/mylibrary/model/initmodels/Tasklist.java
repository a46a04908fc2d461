/*
 * Describes one entry of the tasklist array from the init response and parcels its six fields in
 * declaration order, reading them back in that same order.
 */
package com.lanlador.mylibrary.model.initmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tasklist implements Parcelable {

    @SerializedName("ucid")
    @Expose
    public Integer ucid;
    @SerializedName("amt")
    @Expose
    public Integer amt;
    @SerializedName("appname")
    @Expose
    public String appname;
    /**
     * Named _package because package is a Java keyword; the annotation keeps the JSON key as
     * package.
     */
    @SerializedName("package")
    @Expose
    public String _package;
    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * Unlike the sts fields of the envelope classes, this sts is an Integer, so Gson expects a
     * JSON number here, and true or false would fail to parse.
     */
    @SerializedName("sts")
    @Expose
    public Integer sts;
    public final static Parcelable.Creator<Tasklist> CREATOR = new Creator<Tasklist>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Tasklist createFromParcel(Parcel in) {
            // Each readValue is cast to the type written at that slot, so the six reads must stay
            // aligned with writeToParcel.
            Tasklist instance = new Tasklist();
            instance.ucid = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.amt = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.appname = ((String) in.readValue((String.class.getClassLoader())));
            instance._package = ((String) in.readValue((String.class.getClassLoader())));
            instance.icon = ((String) in.readValue((String.class.getClassLoader())));
            instance.sts = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public Tasklist[] newArray(int size) {
            return (new Tasklist[size]);
        }

    }
            ;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ucid);
        dest.writeValue(amt);
        dest.writeValue(appname);
        dest.writeValue(_package);
        dest.writeValue(icon);
        dest.writeValue(sts);
    }

    public int describeContents() {
        return 0;
    }

}
