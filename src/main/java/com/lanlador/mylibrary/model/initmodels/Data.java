/*
 * Carries the data object of the init response: scalar fields plus three lists of Blockapplist,
 * Tasklist and Usernotification entries, all filled by Gson from the JSON keys. For a Parcel, the
 * seven scalars go out as tagged values and the lists follow through writeList, and
 * createFromParcel reads them back in that same sequence.
 */
package com.lanlador.mylibrary.model.initmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable
{

    @SerializedName("uid")
    @Expose
    public Integer uid;
    @SerializedName("usersts")
    @Expose
    public Integer usersts;
    /**
     * msg and weblink are declared as Object, so Gson picks their runtime type from the JSON, and
     * writeValue must support that type when parceling.
     */
    @SerializedName("msg")
    @Expose
    public Object msg;
    @SerializedName("weblink")
    @Expose
    public Object weblink;
    @SerializedName("adid")
    @Expose
    public String adid;
    @SerializedName("isupdate")
    @Expose
    public Boolean isupdate;
    @SerializedName("date")
    @Expose
    public String date;
    /**
     * The three lists start as null and stay null when the JSON lacks their keys.
     */
    @SerializedName("blockapplist")
    @Expose
    public List<Blockapplist> blockapplist = null;
    @SerializedName("tasklist")
    @Expose
    public List<Tasklist> tasklist = null;
    @SerializedName("usernotification")
    @Expose
    public List<Usernotification> usernotification = null;
    public final static Parcelable.Creator<Data> CREATOR = new Creator<Data>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Data createFromParcel(Parcel in) {
            Data instance = new Data();
            instance.uid = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.usersts = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.msg = in.readValue((Object.class.getClassLoader()));
            instance.weblink = in.readValue((Object.class.getClassLoader()));
            // isupdate is read before adid to match writeToParcel, even though the fields are
            // declared the other way round.
            instance.isupdate = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.adid = ((String) in.readValue((String.class.getClassLoader())));
            instance.date = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills an existing list, so the targets must not be null
            instance.blockapplist = new ArrayList<>();
            instance.tasklist = new ArrayList<>();
            instance.usernotification = new ArrayList<>();
            // A null list is written as a count of -1, and readList then adds nothing, so a null
            // blockapplist comes back as an empty list rather than null.
            in.readList(instance.blockapplist, (Blockapplist.class.getClassLoader()));
            in.readList(instance.tasklist, (Tasklist.class.getClassLoader()));
            in.readList(instance.usernotification, (Usernotification.class.getClassLoader()));
            return instance;
        }

        public Data[] newArray(int size) {
            return (new Data[size]);
        }

    }
            ;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(usersts);
        dest.writeValue(msg);
        dest.writeValue(weblink);
        dest.writeValue(isupdate);
        dest.writeValue(adid);
        dest.writeValue(date);
        dest.writeList(blockapplist);
        dest.writeList(tasklist);
        dest.writeList(usernotification);
    }

    public int describeContents() {
        return 0;
    }

}
