/*
 * Gson-mapped shape of a JSON reply with top-level sts, param, evt and a data object. That object
 * holds counts, the paging flags back and next, and a list of Datum rows, each with uid, sid, un,
 * code and dwCount. Gson binds each key named in @SerializedName to its field, and @Expose keeps
 * the field in when Gson is set to skip unannotated fields.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DownLineModel {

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

    /**
     * Non-static inner class, so creating one with new needs an enclosing DownLineModel instance.
     */
    public class Data {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("sts")
        @Expose
        public Boolean sts;
        @SerializedName("rcode")
        @Expose
        public String rcode;
        @SerializedName("tdwnCount")
        @Expose
        public Integer tdwnCount;
        @SerializedName("cp")
        @Expose
        public Integer cp;
        @SerializedName("back")
        @Expose
        public Boolean back;
        @SerializedName("next")
        @Expose
        public Boolean next;
        /**
         * Reuses the key data one level down; the list starts empty when a Data is created with
         * new.
         */
        @SerializedName("data")
        @Expose
        public List<Datum> data = new ArrayList<Datum>();


    }

    public class Datum {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("sid")
        @Expose
        public String sid;
        @SerializedName("un")
        @Expose
        public String un;
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("dwCount")
        @Expose
        public Integer dwCount;

    }

}
