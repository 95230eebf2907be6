package com.solmetro.night.moon.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.solmetro.night.moon.greendao.gen.DaoMaster;
import com.solmetro.night.moon.greendao.gen.DaoSession;
import com.solmetro.night.moon.greendao.gen.NovelBeanDao;
import com.solmetro.night.moon.greendao.gen.SoundBeanDao;
import com.solmetro.night.moon.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the database once per instance and exposes the two DAOs to subclasses; each new instance
 * builds its own helper and session.
 */
public abstract class DaoManager {

    // 操作数据库
    protected SoundBeanDao soundBeanDao;
    protected NovelBeanDao novelBeanDao;

    private Context context;
    // 管理数据库
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private MigrationOpenHelper openHelper;


    public DaoManager(Context context) {
        this.context = context;
        initDaos();
    }

    private void initDaos() {
        // Must run before the helper is opened so that MigrationHelper already holds this flag when
        // onUpgrade may call it.
        MigrationHelper.DEBUG = LogUtils.isDebuggable(context);
        openHelper = new MigrationOpenHelper(context, "good_night_db", null);

        // getWritableDatabase opens, creates or upgrades the file right here in the constructor,
        // so constructing this class does disk work on the calling thread.
        daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();

        soundBeanDao = daoSession.getSoundBeanDao();
        novelBeanDao = daoSession.getNovelBeanDao();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static class MigrationOpenHelper extends DaoMaster.OpenHelper {
        public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // On a version change MigrationHelper.migrate receives create and drop callbacks for
            // every table together with both DAO classes. Adding a new DAO means listing it here as
            // well.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifExists) {
                    DaoMaster.createAllTables(db, ifExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, SoundBeanDao.class, NovelBeanDao.class);
        }
    }
}
