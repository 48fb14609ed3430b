/*
 * Keeps one shared DatabaseHelper and writable SQLiteDatabase behind a lazily created singleton.
 * The first getInstance call builds both with its context, which may create or upgrade the schema;
 * later calls ignore their context and return that same instance, whose getDatabase hands out the
 * one connection.
 */
package com.pelvato.CustomUtil.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {

    private static DatabaseManager instance;

    private SQLiteDatabase database;

    private DatabaseHelper helper;

    private Context context;

    private DatabaseManager(Context context) {
        this.context = context;
        if (helper == null) {
        	helper = new DatabaseHelper(this.context);		
		}
		if (database == null) {
			database = helper.getWritableDatabase();		
		}
		if (!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
    	return database;
    }
}
