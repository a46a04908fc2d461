/*
 * Keeps a local SQLite table of pending entries, each keyed by an integer ucid and holding an app
 * name, a package name, a coin count, two day counts and a stored timestamp. Callers get one
 * shared helper through with(). SQLiteOpenHelper then runs onCreate on first open and onUpgrade
 * when DATABASE_VERSION rises. InsertUCID adds rows and getAllUCID turns every row into
 * PendingListFragment.AllPendingData objects. UpdateUCID rewrites the name fields for a ucid, and
 * removeEntry deletes by ucid.
 */
package com.lanlador.mylibrary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.ui.Fragments.PendingListFragment;

import java.util.ArrayList;

public class ADSQLHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes the next open run onUpgrade, which drops the table and every row in
     * it.
     */
    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "addatabase";
    private static String TABLE_NAME = "adid";

    private static final String UCID = "ucid";
    private static final String APP_NAME = "app_name";
    private static final String PACKAGE_NAME = "package_name";
    private static final String INSTALLED_TIME = "installed_time";
    private static final String COINS = "coins";
    private static final String INSTALLEDDAYS = "insealleddays";
    private static final String EXPIREDDAYS = "expireddays";

    /**
     * Shared instance filled in by with(); it stays null until the first call.
     */
    public static ADSQLHelper sqlHelper;

    private Context context;

    public ADSQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Creates the helper on the first call only; later calls return that same instance and ignore
     * the context they pass.
     */
    public static ADSQLHelper with(Context context) {
        if (sqlHelper == null)
            sqlHelper = new ADSQLHelper(context);

        return sqlHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // status_id as an integer primary key is filled in by SQLite on insert, and ucid carries
        // no unique constraint, so the same ucid can be stored in several rows.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                "status_id " + "integer primary key, " +
                UCID + " integer, " +
                APP_NAME + " text, " +
                PACKAGE_NAME + " text, " +
                INSTALLED_TIME + " text, " +
                COINS + " integer, " +
                EXPIREDDAYS + " integer, " +
                INSTALLEDDAYS + " integer " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No data is carried across versions: the table is dropped and rebuilt empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns true when the row was written; SQLiteDatabase.insert reports failure as -1.
     */
    public boolean InsertUCID(int ucid, String appname, String packagename, int coins, int installeddays, int expireddays) {
        boolean isInserted = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(UCID, ucid);
        contentValues.put(APP_NAME, appname);
        contentValues.put(PACKAGE_NAME, packagename);
        // Stores milliseconds as text: the running time from MyApp plus installeddays whole days.
        // The 24L makes the product long, so installeddays 3 adds 3*24*60*60*1000 = 259,200,000 ms
        // without int overflow.
        contentValues.put(INSTALLED_TIME, String.valueOf(MyApp.getRunningTime() + (installeddays * 24L * 60 * 60 * 1000)));
        contentValues.put(COINS, coins);
        contentValues.put(INSTALLEDDAYS, installeddays);
        contentValues.put(EXPIREDDAYS, expireddays);

        if (db.insert(TABLE_NAME, null, contentValues) != -1) {
            isInserted = true;
        }

        return isInserted;
    }

    /**
     * Reads every row into a new list; on an empty table the cursor is already after the last row,
     * so the loop is skipped and the list comes back empty.
     */
    public ArrayList<PendingListFragment.AllPendingData> getAllUCID() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        res.moveToFirst();
        ArrayList<PendingListFragment.AllPendingData> allPendingDatas = new ArrayList<PendingListFragment.AllPendingData>();

        while (res.isAfterLast() == false) {

            PendingListFragment.AllPendingData allPendingData=new PendingListFragment.AllPendingData();
            // Each column is looked up by name, so the column order in the CREATE statement does
            // not matter here.
            allPendingData.ucid=res.getInt(res.getColumnIndex(UCID));
            allPendingData.packagename=res.getString(res.getColumnIndex(PACKAGE_NAME));
            allPendingData.appname=res.getString(res.getColumnIndex(APP_NAME));
            // The timestamp stays the string that InsertUCID wrote; callers parse it themselves.
            allPendingData.intalledtime=res.getString(res.getColumnIndex(INSTALLED_TIME));
            allPendingData.cc=res.getInt(res.getColumnIndex(COINS));
            allPendingData.installeddays=res.getInt(res.getColumnIndex(INSTALLEDDAYS));
            allPendingData.expireddays=res.getInt(res.getColumnIndex(EXPIREDDAYS));

            allPendingDatas.add(allPendingData);
            res.moveToNext();
        }
        res.close();


        return allPendingDatas;
    }

    /**
     * Deletes every row with this ucid, since ucid is not unique; true when at least one row was
     * removed.
     */
    public boolean removeEntry(int ucid) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, "ucid" + "=?", new String[]{String.valueOf(ucid)}) > 0;
    }

    /**
     * Changes app and package name on all rows matching ucid and leaves coins, day counts and time
     * untouched; returns false when no row matches.
     */
    public boolean UpdateUCID(int ucid, String appname, String packagename) {
        boolean isUpdated = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(UCID, ucid);
        contentValues.put(APP_NAME, appname);
        contentValues.put(PACKAGE_NAME, packagename);

        // ucid is an int, so concatenating it into the where clause always yields a plain numeric
        // literal.
        if (db.update(TABLE_NAME, contentValues, UCID + "=" + ucid,
                null) > 0) {
            isUpdated = true;
        }

        return isUpdated;
    }
}
