/*
 * Gson-mapped reply whose data object carries sts, msg and a list of Userpurchase entries. Each
 * entry combines item fields (pid, name, amt, des, img) with pname, address, email, mo, msg, upid,
 * a status and a date string. Gson binds each key named in @SerializedName to its field, and
 * @Expose keeps the field when Gson skips unannotated fields.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPurchaseHistoryModel {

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
        /**
         * Starts null, so readers check before iterating.
         */
        @SerializedName("userpurchase")
        @Expose
        public List<Userpurchase> userpurchase = null;

    }
    public class Userpurchase {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("pid")
        @Expose
        public Integer pid;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("amt")
        @Expose
        public Integer amt;
        /**
         * Typed Object here, whereas Product.des in ProductListModel is a String, so the same key
         * can hold any JSON value in this reply.
         */
        @SerializedName("des")
        @Expose
        public Object des;
        @SerializedName("img")
        @Expose
        public String img;
        /**
         * Integer status, distinct from the Boolean sts one level up in Data.
         */
        @SerializedName("sts")
        @Expose
        public Integer sts;
        @SerializedName("pname")
        @Expose
        public String pname;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("mo")
        @Expose
        public String mo;
        @SerializedName("msg")
        @Expose
        public String msg;
        /**
         * Integer wrapper; null when the key is absent.
         */
        @SerializedName("upid")
        @Expose
        public Integer upid;

    }

}
