/*
 * Stores the launcher grid's items in a SQLite table and hands them out as Item objects.
 * SQLiteOpenHelper calls onCreate once, when the database file is first opened, to create the
 * table and fill it from the items.csv asset. getItems then reads every row back, ordered by id.
 * Version 1 with an empty onUpgrade means the table is built a single time and never rebuilt from
 * a changed CSV.
 */
package com.lanlevio.messenger.chat.apps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The grid's items. The table is created and filled from assets/items.csv on first use.
 */
public class DB extends SQLiteOpenHelper {

    /**
     * One order serves three places: the CSV fields, the insert keys and the cursor indices 0 to 7
     * in getItems, so a column can only be added or moved in all of them at once.
     */
    private static final String[] COLUMNS = {"id", "title", "icon", "url", "package", "description", "visible", "category"};
    private final Context context;

    public DB(Context context) {
        super(context, "items.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE items (id INTEGER PRIMARY KEY, title TEXT, icon TEXT, url TEXT, "
                + "package TEXT, description TEXT, visible INTEGER, category TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("items.csv"), "UTF-8"));
            // Discards the header row.
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                // A plain comma split: each line needs at least eight fields in COLUMNS order, a
                // field cannot itself contain a comma, and fields past the eighth are ignored.
                String[] fields = line.split(",");
                ContentValues values = new ContentValues();
                for (int i = 0; i < COLUMNS.length; i++) {
                    // Every value goes in as text; SQLite's INTEGER affinity turns numeric text
                    // such as "1" in id and visible into integers.
                    values.put(COLUMNS[i], fields[i]);
                }
                db.insert("items", null, values);
            }
            reader.close();
        } catch (IOException e) {
            // A failed asset read aborts onCreate. SQLiteOpenHelper runs onCreate in a
            // transaction, so the table is rolled back and creation is tried again on the next
            // open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Item> getItems() {
        ArrayList<Item> items = new ArrayList<Item>();
        Cursor c = getReadableDatabase().query("items", COLUMNS, null, null, null, null, "id");
        while (c.moveToNext()) {
            // visible is stored as an integer, and any non-zero value reads as true.
            items.add(new Item(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getInt(6) != 0, c.getString(7)));
        }
        c.close();
        return items;
    }
}
