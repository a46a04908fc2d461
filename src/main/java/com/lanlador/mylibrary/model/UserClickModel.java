/*
 * Gson-mapped reply whose data object carries uid, msg and the three counts pc, rc and uc, beside
 * the usual sts, param and evt.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserClickModel {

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
         * Typed Object, so any JSON value fits; check its runtime type before use.
         */
        @SerializedName("msg")
        @Expose
        public Object msg;
        @SerializedName("pc")
        @Expose
        public Integer pc;
        @SerializedName("rc")
        @Expose
        public Integer rc;
        @SerializedName("uc")
        @Expose
        public Integer uc;

    }
}
