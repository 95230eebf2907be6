/*
 * Sets up the greenDAO schema at version 2 for the NOVEL and SOUND_BEAN entity tables and hands
 * out sessions over one database. The constructor registers both DAO classes, which fills the
 * shared daoConfigMap, and each createSession call builds a DaoSession from that map. OpenHelper
 * creates every table when a database is first opened. DevOpenHelper handles a version increase by
 * dropping every table and creating it again, so all stored rows are lost on upgrade.
 */
package com.solmetro.night.moon.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 2): knows all DAOs.
*/ 
public class DaoMaster  extends AbstractDaoMaster {
    /**
     * The same value goes to both the helper and the master, so an existing database with a lower
     * stored version gets onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created in order, novels first and then sounds; with ifNotExists false, an
        // already existing table makes the CREATE statement fail.
        NovelBeanDao.createTable(db, ifNotExists);
        SoundBeanDao.createTable(db, ifNotExists);
    }


    /**
     * DevOpenHelper passes true here, so a table that is missing does not stop the upgrade.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        NovelBeanDao.dropTable(db, ifExists);
        SoundBeanDao.dropTable(db, ifExists);
    }

    public DaoSession newSession() {
        return createSession();
    }

    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper  extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * For example, going from version 1 to 2 drops both tables, empties them, and recreates
         * them through onCreate.
         */
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper  extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }


    /**
     * Wraps the raw Android database in greenDAO's Database interface before delegating.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and DaoSession looks these up; a
        // DAO left out here makes that lookup return null and the clone call throw.
        registerDaoClass(NovelBeanDao.class);
        registerDaoClass(SoundBeanDao.class);
    }


    /**
     * Uses the Session identity scope by default; the overload lets the caller choose another
     * scope.
     */
    public DaoSession createSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }


    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
