/*
 * Holds one ad request envelope. Gson fills the public fields from the JSON keys evt, param, data
 * and sts, and the Parcelable methods carry the same four fields through an Android Parcel.
 * writeToParcel and the CREATOR must walk the fields in the same order, because Parcel values
 * carry no names.
 */
package com.lanlador.mylibrary.model.adreqmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdRequestModel implements Parcelable
{

    @SerializedName("evt")
    @Expose
    public String evt;
    @SerializedName("param")
    @Expose
    public Object param;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("sts")
    @Expose
    public Boolean sts;
    public final static Parcelable.Creator<AdRequestModel> CREATOR = new Creator<AdRequestModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AdRequestModel createFromParcel(Parcel in) {
            AdRequestModel instance = new AdRequestModel();
            instance.evt = ((String) in.readValue((String.class.getClassLoader())));
            instance.param = in.readValue((Object.class.getClassLoader()));
            instance.data = ((Data) in.readValue((Data.class.getClassLoader())));
            instance.sts = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return instance;
        }

        public AdRequestModel[] newArray(int size) {
            return (new AdRequestModel[size]);
        }

    }
            ;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(evt);
        dest.writeValue(param);
        dest.writeValue(data);
        dest.writeValue(sts);
    }

    public int describeContents() {
        return 0;
    }

}
