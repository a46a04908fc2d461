/*
 * Carries the data object of an ad request response. Gson maps each JSON key named in
 * @SerializedName onto a public field, and the object can pass through a Parcel with all sixteen
 * fields. Every field is a boxed type, so a key missing from the JSON stays null instead of taking
 * a default such as 0 or false.
 */
package com.lanlador.mylibrary.model.adreqmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable
{

    @SerializedName("uid")
    @Expose
    public Integer uid;
    @SerializedName("ucid")
    @Expose
    public Integer ucid;
    @SerializedName("amt")
    @Expose
    public Integer amt;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("beforeadmsg")
    @Expose
    public String beforeadmsg;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("beforeclicktime")
    @Expose
    public Integer beforeclicktime;
    @SerializedName("afterclicktime")
    @Expose
    public Integer afterclicktime;
    @SerializedName("taketime")
    @Expose
    public Integer taketime;
    @SerializedName("expiretime")
    @Expose
    public Integer expiretime;
    @SerializedName("reqtp")
    @Expose
    public Integer reqtp;
    @SerializedName("isstrictly")
    @Expose
    public Boolean isstrictly;
    @SerializedName("sts")
    @Expose
    public Boolean sts;
    /**
     * Rebuilds a Data by reading sixteen values in exactly the order writeToParcel wrote them.
     * Each readValue is cast to the field's type, so a reordering on either side shows up as a
     * ClassCastException or as silently swapped values; title and text, for example, are both
     * String and would trade places without any error.
     */
    public final static Parcelable.Creator<Data> CREATOR = new Creator<Data>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Data createFromParcel(Parcel in) {
            Data instance = new Data();
            // A null written by writeValue comes back as null here, so uid keeps null rather than
            // turning into 0.
            instance.uid = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ucid = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.amt = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            instance.text = ((String) in.readValue((String.class.getClassLoader())));
            instance.img = ((String) in.readValue((String.class.getClassLoader())));
            instance.url = ((String) in.readValue((String.class.getClassLoader())));
            instance.beforeadmsg = ((String) in.readValue((String.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            instance.beforeclicktime = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.afterclicktime = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.taketime = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.expiretime = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.reqtp = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.isstrictly = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.sts = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return instance;
        }

        // Parcel calls this when it reads an array of Data; it returns an array of size empty
        // slots.
        public Data[] newArray(int size) {
            return (new Data[size]);
        }

    }
            ;

    /**
     * Writes the fields as tagged values in the fixed order that createFromParcel reads them, so
     * any new field must be added at the same position in both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(ucid);
        dest.writeValue(amt);
        dest.writeValue(title);
        dest.writeValue(text);
        dest.writeValue(img);
        dest.writeValue(url);
        dest.writeValue(beforeadmsg);
        dest.writeValue(msg);
        dest.writeValue(beforeclicktime);
        dest.writeValue(afterclicktime);
        dest.writeValue(taketime);
        dest.writeValue(expiretime);
        dest.writeValue(reqtp);
        dest.writeValue(isstrictly);
        dest.writeValue(sts);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
