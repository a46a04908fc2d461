/*
 * Describes one entry of the blockapplist array in the init response, with an id, app name,
 * package and icon, and round-trips those four values through a Parcel in declaration order.
 */
package com.lanlador.mylibrary.model.initmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Blockapplist implements Parcelable
{

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("appname")
    @Expose
    public String appname;
    /**
     * The JSON key is package, which is a Java keyword, so the field takes a leading underscore
     * and the annotation keeps the wire name.
     */
    @SerializedName("package")
    @Expose
    public String _package;
    @SerializedName("icon")
    @Expose
    public String icon;
    public final static Parcelable.Creator<Blockapplist> CREATOR = new Creator<Blockapplist>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Blockapplist createFromParcel(Parcel in) {
            // Reads the four values in the order writeToParcel wrote them; swapping appname and
            // _package would not fail, because both are String.
            Blockapplist instance = new Blockapplist();
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.appname = ((String) in.readValue((String.class.getClassLoader())));
            instance._package = ((String) in.readValue((String.class.getClassLoader())));
            instance.icon = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Blockapplist[] newArray(int size) {
            return (new Blockapplist[size]);
        }

    }
            ;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(appname);
        dest.writeValue(_package);
        dest.writeValue(icon);
    }

    public int describeContents() {
        return 0;
    }

}
