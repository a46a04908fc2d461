/*
 * Gson-mapped reply whose data object holds uid, sts and msgs, a list of plain strings rather than
 * objects.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationModel {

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
         * Each list element is a bare JSON string; the list starts empty when a Data is created
         * with new.
         */
        @SerializedName("msgs")
        @Expose
        public List<String> msgs = new ArrayList<String>();

    }

}
