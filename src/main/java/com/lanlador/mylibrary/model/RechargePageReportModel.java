/*
 * Gson-mapped reply whose data object carries uid, mra, ca, sts and mc, a list of Mc entries, each
 * with an integer id, a car string and an integer sts.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RechargePageReportModel {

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
        @SerializedName("mra")
        @Expose
        public Integer mra;
        @SerializedName("ca")
        @Expose
        public Float ca;
        @SerializedName("sts")
        @Expose
        public Boolean sts;
        /**
         * Starts empty when a Data is created with new.
         */
        @SerializedName("mc")
        @Expose
        public List<Mc> mc = new ArrayList<Mc>();

    }

    public class Mc {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("car")
        @Expose
        public String car;
        /**
         * Integer here while Data's sts is a Boolean, so the two are compared differently.
         */
        @SerializedName("sts")
        @Expose
        public Integer sts;

    }

}
