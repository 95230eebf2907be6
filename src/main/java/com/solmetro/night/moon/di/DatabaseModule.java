/*
 * Opens the app database and exposes greenDAO access to it. provideDaoMaster opens a writable
 * database through the migration open helper and wraps it in a DaoMaster. provideDaoSession then
 * derives a session from that master, so a master must exist before any session is made.
 */
package com.solmetro.night.moon.di;

import android.database.sqlite.SQLiteDatabase;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.greendao.DaoManager;
import com.solmetro.night.moon.greendao.gen.DaoMaster;
import com.solmetro.night.moon.greendao.gen.DaoSession;

public class DatabaseModule {

    DaoMaster provideDaoMaster(MyApplication context) {
        // Each call makes a new helper and fetches the writable handle at once, so the database is
        // opened as soon as the master is requested.
        SQLiteDatabase db = new DaoManager.MigrationOpenHelper(context, "good_night_db",
                null).getWritableDatabase();
        return new DaoMaster(db);
    }

    DaoSession provideDaoSession(DaoMaster daoMaster) {
        return daoMaster.createSession();
    }
}
