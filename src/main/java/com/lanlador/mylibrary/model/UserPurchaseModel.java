/*
 * Gson-mapped reply whose data object holds only uid, an sts flag and a msg string, beside the
 * usual sts, param and evt.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPurchaseModel {

    @SerializedName("sts")
    @Expose
    public Boolean sts;
    @SerializedName("param")
    @Expose
    public Object param;
    @SerializedName("evt")
    @Expose
    public String evt;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("sts")
        @Expose
        public Boolean sts;
        @SerializedName("msg")
        @Expose
        public String msg;

    }

}
