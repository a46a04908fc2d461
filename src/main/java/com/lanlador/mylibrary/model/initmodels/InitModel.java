/*
 * Holds the init response envelope: Gson maps evt, param, data and sts from JSON, and the nested
 * Data object, with its lists, travels inside the same Parcel.
 */
package com.lanlador.mylibrary.model.initmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitModel implements Parcelable{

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
public final static Parcelable.Creator<InitModel> CREATOR = new Creator<InitModel>() {

    @SuppressWarnings({
      "unchecked"
  })
  public InitModel createFromParcel(Parcel in) {
    InitModel  instance = new InitModel();
    instance.evt = ((String) in.readValue((String.class.getClassLoader())));
    instance.param = in.readValue((Object.class.getClassLoader()));
    // readValue looks up Data's CREATOR through the given class loader, so Data.createFromParcel
    // rebuilds the nested object; a null data stays null.
    instance.data = ((Data) in.readValue((Data.class.getClassLoader())));
    instance.sts = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    return instance;
  }

  public InitModel[] newArray(int size) {
    return (new InitModel[size]);
  }

  }
  ;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(evt);
        dest.writeValue(param);
        dest.writeValue(data);
        dest.writeValue(sts);
    }

    /**
     * Returns 0 because nothing here, the nested Data included, holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
