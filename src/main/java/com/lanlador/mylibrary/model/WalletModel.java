/*
 * Gson-mapped reply whose data object carries uid and the four counts tc, tuc, tbc and refc,
 * beside the usual sts, param and evt.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletModel {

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
        /**
         * Integer wrappers, so each count is null when its key is absent, and unboxing that null
         * to int throws.
         */
        @SerializedName("tc")
        @Expose
        public Integer tc;
        @SerializedName("tuc")
        @Expose
        public Integer tuc;
        @SerializedName("tbc")
        @Expose
        public Integer tbc;
        @SerializedName("refc")
        @Expose
        public Integer refc;


    }
}
