/*
 * Gson-mapped reply whose data object carries uid, un, msg, sts and code, beside the shared
 * top-level sts, param and evt fields.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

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
        @SerializedName("un")
        @Expose
        public String un;
        /**
         * Typed Object, so it takes any JSON value; callers check its runtime type before treating
         * it as text.
         */
        @SerializedName("msg")
        @Expose
        public Object msg;
        @SerializedName("sts")
        @Expose
        public Boolean sts;
        @SerializedName("code")
        @Expose
        public String code;



    }
}
