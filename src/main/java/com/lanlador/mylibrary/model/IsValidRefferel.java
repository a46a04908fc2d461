/*
 * Gson-mapped reply with top-level sts, param and evt, plus a data object that holds only its own
 * sts flag and a msg string.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsValidRefferel {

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

        @SerializedName("sts")
        @Expose
        public Boolean sts;
        @SerializedName("msg")
        @Expose
        public String msg;

    }
}
