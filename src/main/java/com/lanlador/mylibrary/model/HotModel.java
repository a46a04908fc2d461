/*
 * Gson-mapped reply whose data object carries msg, sts and three lists named day, week and month.
 * Day, Week and Month have identical fields (uid, sid, un, amt) but are separate classes, so code
 * handling all three must treat each type on its own. Only keys named in @SerializedName are
 * bound, and @Expose keeps them when Gson skips unannotated fields.
 */
package com.lanlador.mylibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotModel {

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

        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("sts")
        @Expose
        public Boolean sts;
        /**
         * These lists start null rather than empty, so readers check for null before iterating.
         */
        @SerializedName("day")
        @Expose
        public List<Day> day = null;
        @SerializedName("week")
        @Expose
        public List<Week> week = null;
        @SerializedName("month")
        @Expose
        public List<Month> month = null;

    }

    /**
     * Non-static inner class; building one with new needs an enclosing HotModel.
     */
    public class Day {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("sid")
        @Expose
        public String sid;
        @SerializedName("un")
        @Expose
        public String un;
        @SerializedName("amt")
        @Expose
        public Integer amt;

    }

    public class Month {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("sid")
        @Expose
        public String sid;
        @SerializedName("un")
        @Expose
        public String un;
        @SerializedName("amt")
        @Expose
        public Integer amt;

    }

    public class Week {

        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("sid")
        @Expose
        public String sid;
        @SerializedName("un")
        @Expose
        public String un;
        @SerializedName("amt")
        @Expose
        public Integer amt;

    }

}
