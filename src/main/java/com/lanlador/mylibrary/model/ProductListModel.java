/*
 * Gson-mapped reply whose data object carries uid, mra, ca, msg, sts and a list of Product
 * entries. Each Product holds id, name, amt, des, img, sts and psts. Gson binds each key named in
 * @SerializedName to its field, and @Expose keeps the field when Gson skips unannotated fields.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListModel {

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
        /**
         * Float, unlike the Integer fields around it, so fractional values are kept.
         */
        @SerializedName("ca")
        @Expose
        public Float ca;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("sts")
        @Expose
        public Boolean sts;
        /**
         * Starts null, so readers check before iterating.
         */
        @SerializedName("products")
        @Expose
        public List<Product> products = null;

    }

    public class Product {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("amt")
        @Expose
        public Integer amt;
        @SerializedName("des")
        @Expose
        public String des;
        @SerializedName("img")
        @Expose
        public String img;
        /**
         * Product's sts is an Integer while the reply-level sts is a Boolean, so the two are read
         * as different types.
         */
        @SerializedName("sts")
        @Expose
        public Integer sts;
        @SerializedName("psts")
        @Expose
        public Integer psts;

    }

}
