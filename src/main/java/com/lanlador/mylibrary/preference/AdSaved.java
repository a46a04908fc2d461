/*
 * Keeps one pending ad record in the "adSaved" preference file: saveUCID writes an id, the current
 * MyApp.getRunningTime() value and a has-ad flag, the getters read them back with defaults, and
 * clear and removeKey take keys out again. getInstances builds a new object on every call, but
 * each one opens the same named preference file, so values written through one are read by the
 * others.
 */
package com.lanlador.mylibrary.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlador.mylibrary.MyApp;

public class AdSaved {

    private static final String UCID="ucid";
    private static final String CLICKTIME="clicktime";
    private static final String HASAD="hasad";
    private static final String PACKAGENAME="packagename";
    private static final String INSTALLEDTIME="installedtime";

    private Context context;
    private SharedPreferences sharedPreferences;
    private static String PREF_KEY="adSaved";

    public AdSaved(Context context) {
        this.context = context;
        sharedPreferences=context.getSharedPreferences(PREF_KEY,Context.MODE_PRIVATE);
    }


    public static AdSaved getInstances(Context context)
    {
        return new AdSaved(context);
    }

    /**
     * The id, click time and flag go into one editor and one synchronous commit, so all three are
     * stored together.
     */
    public void saveUCID(int UCID)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(AdSaved.UCID,UCID);
        editor.putLong(AdSaved.CLICKTIME,MyApp.getRunningTime());
        editor.putBoolean(HASAD,true);
        editor.commit();
    }



    public int getUCID()
    {
        // -1 stands for no saved id.
        return sharedPreferences.getInt(UCID,-1);
    }

    public long getClickedTime()
    {
        // 0 when no click was recorded, so a caller that subtracts this from the running time gets
        // the whole running time.
        return sharedPreferences.getLong(CLICKTIME,0);
    }


    /**
     * Only the flag goes; the id and click time stay stored.
     */
    protected void  removeKey()
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.remove(HASAD);
        editor.apply();
        editor.commit();
    }

    public boolean hasAd()
    {
        return sharedPreferences.getBoolean(HASAD,false);
    }
    /**
     * Each key is removed in its own edit and commit, three writes in all.
     */
    public void clear(){
        sharedPreferences.edit().remove(UCID).commit();
        sharedPreferences.edit().remove(CLICKTIME).commit();
        sharedPreferences.edit().remove(HASAD).commit();
    }

}
