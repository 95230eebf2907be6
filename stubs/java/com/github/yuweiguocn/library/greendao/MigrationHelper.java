package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn, not served by any
 * registry): keeps the rows across a schema change. Each DAO's table is copied to a temporary
 * table, all tables are dropped and created again through the listener, and the columns the old
 * and new tables share are copied back (new NOT NULL columns without a default get 0).
 */
public final class MigrationHelper {
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> copied = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            if (!columns(db, table).isEmpty()) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                copied.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : copied) {
            List<String> oldColumns = columns(db, table + "_TEMP");
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            while (cursor.moveToNext()) {
                String column = cursor.getString(1), name = "\"" + column + "\"";
                if (oldColumns.contains(column)) {
                    names.add(name);
                    values.add(name);
                } else if (cursor.getInt(3) == 1 && cursor.isNull(4)) {
                    names.add(name);
                    values.add("0");
                }
            }
            cursor.close();
            if (!names.isEmpty()) {
                db.execSQL("REPLACE INTO \"" + table + "\" (" + TextUtils.join(",", names) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
            if (DEBUG) {
                Log.d(TAG, "migrated " + table + ": " + names);
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(1));
        }
        cursor.close();
        return names;
    }
}
