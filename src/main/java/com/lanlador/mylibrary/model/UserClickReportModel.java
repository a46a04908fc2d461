/*
 * Gson-mapped reply whose data object carries uid, msg and the five counts pc, rc, sc, rjc and tc.
 * Every count is an Integer wrapper, so it may be null.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserClickReportModel {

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
        @SerializedName("sc")
        @Expose
        public Integer sc;
        @SerializedName("rjc")
        @Expose
        public Integer rjc;
        @SerializedName("tc")
        @Expose
        public Integer tc;

    }
}
