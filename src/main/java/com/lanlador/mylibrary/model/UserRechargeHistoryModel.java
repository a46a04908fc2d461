/*
 * Gson-mapped reply whose data object holds uid, sts and a list of Datum entries, each with id,
 * car, mo, a date string, an integer sts and an amt. The inner list reuses the JSON key data one
 * level down.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserRechargeHistoryModel {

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
        /**
         * Starts as an empty list when a Data is created with new.
         */
        @SerializedName("data")
        @Expose
        public List<Datum> data = new ArrayList<Datum>();

    }

    public class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("car")
        @Expose
        public String car;
        @SerializedName("mo")
        @Expose
        public String mo;
        @SerializedName("date")
        @Expose
        public String date;
        /**
         * Integer here while Data's sts is a Boolean.
         */
        @SerializedName("sts")
        @Expose
        public Integer sts;
        @SerializedName("amt")
        @Expose
        public Integer amt;

    }
}
