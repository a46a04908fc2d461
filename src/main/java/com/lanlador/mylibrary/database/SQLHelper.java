/*
 * Keeps a local SQLite list of package names, each with an app name, and treats it as a set keyed
 * by package name. with() hands out one shared helper. InsertPackageName adds a package or renames
 * one already there, and isAppAleradyAdd checks whether a package is present. getAllPackageNames
 * joins the stored names into one string, and removeEntry deletes by package name. A version bump
 * drops the table together with all its rows.
 */
package com.lanlador.mylibrary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {

    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "package";
    private static String TABLE_NAME = "package_names";

    private static final String PACKAGE_NAME = "package_name";
    private static final String APP_NAME = "app_name";

    /**
     * Shared instance set on the first with() call.
     */
    public static SQLHelper sqlHelper;

    private Context context;

    public SQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds the helper once; later calls return it whatever context they pass.
     */
    public static SQLHelper with(Context context) {
        if (sqlHelper == null)
            sqlHelper = new SQLHelper(context);

        return sqlHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // package_name has no unique constraint; the lookup in InsertPackageName before each
        // insert is what keeps one row per package.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                "status_id " + "integer primary key, " +
                PACKAGE_NAME + " text, " +
                APP_NAME + " text" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns true only when a new row is written. For a package already stored, it updates the
     * app name on every matching row and returns false, so calling twice with the same package
     * gives true and then false.
     */
    public boolean InsertPackageName(String packagename, String appname) {
        boolean isAdded = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // The package name is bound as a ? argument, so quotes or other SQL characters in it are
        // treated as text.
        final String selectPackageName = "Select * from " + TABLE_NAME + " where " + PACKAGE_NAME + " = ?";
        Cursor res = db.rawQuery(selectPackageName, new String[]{packagename});

        if (res.getCount() == 0) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(PACKAGE_NAME, packagename);
            contentValues.put(APP_NAME, appname);

            db.insert(TABLE_NAME, null, contentValues);

            isAdded = true;
        } else {

            ContentValues contentValues = new ContentValues();
            contentValues.put(APP_NAME, appname);

            db.update(TABLE_NAME, contentValues, PACKAGE_NAME + "=?",
                    new String[]{packagename});
            isAdded = false;
        }
        res.close();


        return isAdded;
    }

    /**
     * True when at least one row has this package name, false when none does.
     */
    public boolean isAppAleradyAdd(String packagename) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean isAdded = false;

        final String selectPackageName = "Select * from " + TABLE_NAME + " where " + PACKAGE_NAME + " = ?";
        Cursor res = db.rawQuery(selectPackageName, new String[]{packagename});

        if (res.getCount() == 0) {
            isAdded = false;
        } else {
            isAdded = true;
        }
        res.close();

        return isAdded;
    }

    /**
     * Appends each package name followed by a comma, so rows a and b give "a,b," with a trailing
     * comma; no rows leave the result as it was initialised.
     */
    public String getAllPackageNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        res.moveToFirst();
        String response = "";

        while (res.isAfterLast() == false) {
            response += res.getString(res.getColumnIndex(PACKAGE_NAME)) + ",";
            res.moveToNext();
        }
        res.close();

        return response;
    }

    /**
     * Removes all rows with this package name; true when any were deleted.
     */
    public boolean removeEntry(String pg) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, PACKAGE_NAME + "=?", new String[]{pg}) > 0;
    }
}
