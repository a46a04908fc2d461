/*
 * Stores login values (session id, user strings, two device ids, a code, a status flag, a user id
 * and a nad count) in the "login" preference file, together with the state that throttles ad
 * clicks. getInstances hands out one shared instance, built from the context given on the first
 * call. The ad-click part works over five keys: saveAdClick counts clicks and stores their times,
 * and it sets a block flag with a stored time when two clicks fall within ONE_DAY. countUpdateonAd
 * clears that flag later, and getBooleanForAd reports it.
 */
package com.lanlador.mylibrary.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlador.mylibrary.MyApp;

public class LoginPreference {

    private static final String PREF_KEY="login";
    private static final String PREF_SID="sid";
    private static final String PREF_MO="mo";
    private static final String PREF_UN="un";
    private static final String PREF_IMEI="imei1";
    private static final String PREF_IMEI2="imei2";
    private static final String PREF_CODE="code";
    private static final String PREF_STS="sts";
    private static final String PREF_UID="uid";
    private static final String PREF_NAD="nad";

    private static final String PREF_ADCLICKBLOCK="adc";
    private static final String PREF_ADCLICKBLOCK_TIME="adtime";
    private static final String PREF_ADCLICKBLOCK_BOOLEAN="adboolean";
    private static final String PREF_ADCLICKBLOCK_TIME_1="adtime1";
    private static final String PREF_ADCLICKBLOCK_TIME_2="adtime2";

    /**
     * Milliseconds in 24 hours: 24 * 60 * 60 * 1000.
     */
    final long ONE_DAY=86400000;


    private SharedPreferences sharedPreferences;
    private Context context;

    public LoginPreference(Context context) {
        this.context = context;
        sharedPreferences=this.context.getSharedPreferences(PREF_KEY,Context.MODE_PRIVATE);
    }

    /**
     * Once set, later calls return this same object whatever context they pass.
     */
    public static LoginPreference loginPreference;
    public static LoginPreference getInstances(Context context)
    {
        if (loginPreference==null){
            loginPreference=new LoginPreference(context);
            return loginPreference;
        }else{
            return loginPreference;
        }

    }

    public void saveSID(String SID)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(PREF_SID,SID);
        editor.commit();
    }

    public String getSID()
    {
        // A missing SID or MO comes back as the four-letter string "null", not a Java null, while
        // the other string getters default to "".
        return sharedPreferences.getString(PREF_SID,"null");
    }

    public void saveMO(String mo)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(PREF_MO,mo);
        editor.commit();
    }

    public String getMO()
    {
        return sharedPreferences.getString(PREF_MO,"null");
    }

    public void saveUN(String UN)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(PREF_UN,UN);
        editor.commit();
    }

    public String getUN()
    {
        return sharedPreferences.getString(PREF_UN,"");
    }

    public void saveIMEI(String IMEI)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(PREF_IMEI,IMEI);
        editor.commit();
    }

    public String getIMEI()
    {
        return sharedPreferences.getString(PREF_IMEI,"");
    }

    public void saveIMEI2(String IMEI2)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(PREF_IMEI2,IMEI2);
        editor.commit();
    }

    public String getIMEI2()
    {
        return sharedPreferences.getString(PREF_IMEI2,"");
    }

    public void saveCODE(String CODE)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(PREF_CODE,CODE);
        editor.commit();
    }

    public String getCODE()
    {
        return sharedPreferences.getString(PREF_CODE,"");
    }

    public void saveSTS(boolean sts)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(PREF_STS,sts);
        editor.commit();
    }

    public boolean getSTS()
    {
        return sharedPreferences.getBoolean(PREF_STS,false);
    }

    public void saveUID(int uid)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(PREF_UID,uid);
        editor.commit();
    }

    public int getUID()
    {
        // -1 when no user id is stored.
        return sharedPreferences.getInt(PREF_UID,-1);
    }

    public void saveNAD(int nad)
    {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(PREF_NAD,nad);
        editor.commit();
    }

    public int getNAD()
    {
        // 0 when nothing is stored, and AlarmReceiver picks its notification text by whether this
        // is 0.
        return sharedPreferences.getInt(PREF_NAD,0);
    }

    /**
     * Clears the block flag once at least a day has passed since the stored block time. With no
     * stored time, the fallback is MyApp.getRunningTime() at the moment of reading.
     */
    public void countUpdateonAd(long curTime){
        // Example: a block set by a click at t=1000 stores 1000+ONE_DAY, so this test first passes
        // at curTime = 1000+2*ONE_DAY. At that point the flag and time are overwritten with false
        // and curTime.
        if (curTime-getBlockTimeForAd()>=ONE_DAY){
            saveBooleanForAd(false,curTime);
        }
    }

    /**
     * Clicks are counted in pairs. The second click of a pair within a day sets the block and
     * starts the count again; one a day or more after the first starts a new pair.
     */
    public void saveAdClick(long currentTime){
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // A missing count reads as 0, so this becomes the first click of a pair; a stored count of
        // 2 or more matches neither branch, and nothing is written.
        int count=getAdClickBlock()+1;
        if (count==1){
            editor.putInt(PREF_ADCLICKBLOCK,count);
            editor.putLong(PREF_ADCLICKBLOCK_TIME_1,currentTime);
            editor.commit();

        }else if (count==2){

            // Each branch below overwrites this count of 2 before the commit.
            editor.putInt(PREF_ADCLICKBLOCK,count);
            editor.putLong(PREF_ADCLICKBLOCK_TIME_2,currentTime);

            // A missing first time falls back to MyApp.initTime. The bound is inclusive: clicks at
            // t=0 and t=ONE_DAY exactly still set the block.
            if ((currentTime-getAdTimeBlock1())<=ONE_DAY){
                // saveBooleanForAd commits through its own editor, so the flag and the block time
                // are saved before this method's count edit is committed.
                saveBooleanForAd(true,currentTime+ONE_DAY);
                editor.putInt(PREF_ADCLICKBLOCK,0);
            }else{
                saveBooleanForAd(false,currentTime);
                // The second click came too late to form a pair, so it starts a new pair: the
                // count becomes 1 and time 1 moves to now.
                editor.putInt(PREF_ADCLICKBLOCK,1);
                editor.putLong(PREF_ADCLICKBLOCK_TIME_1,currentTime);
            }
            editor.commit();
        }
    }

    private int getAdClickBlock(){
        return sharedPreferences.getInt(PREF_ADCLICKBLOCK,0);
    }

    private long getAdTimeBlock1(){
        return sharedPreferences.getLong(PREF_ADCLICKBLOCK_TIME_1, MyApp.initTime);
    }

    private long getAdTimeBlock2(){
        return sharedPreferences.getLong(PREF_ADCLICKBLOCK_TIME_2,MyApp.initTime);
    }

    /**
     * Flag and time are committed together; a block stores the click time plus ONE_DAY, and an
     * unblock stores the time given.
     */
    private void saveBooleanForAd(boolean status,long curTime){
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(PREF_ADCLICKBLOCK_BOOLEAN,status);
        editor.putLong(PREF_ADCLICKBLOCK_TIME,curTime);
        editor.commit();
    }

    public boolean getBooleanForAd(){
        return sharedPreferences.getBoolean(PREF_ADCLICKBLOCK_BOOLEAN,false);
    }

    private long getBlockTimeForAd(){
        return sharedPreferences.getLong(PREF_ADCLICKBLOCK_TIME, MyApp.getRunningTime());
    }

}
