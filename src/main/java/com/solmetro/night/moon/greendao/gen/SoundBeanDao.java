/*
 * Maps SoundBean objects to rows of the six-column SOUND_BEAN table. greenDAO calls the overridden
 * hooks, and each one hands off to a helper here. The bind helpers write an entity into statement
 * parameters 1 to 6, and the read helpers take cursor columns offset+0 to offset+5. Column order
 * must stay the same across createTable, both bind helpers, readBean, readFields and Properties,
 * or values end up in the wrong fields.
 */
package com.solmetro.night.moon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solmetro.night.moon.module.bean.SoundBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SoundBeanDao extends AbstractDao<SoundBean, Long>
{
    public static final String TABLENAME = "SOUND_BEAN";

    @Override
    protected void bindValues(SQLiteStatement stmt, SoundBean entity)
    {
        bindSqliteValues(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SoundBean entity)
    {
        bindDatabaseValues(stmt, entity);
    }

    @Override
    public boolean hasKey(SoundBean entity)
    {
        // An entity counts as having a key only when its id is non-null, so an unsaved SoundBean
        // is reported as keyless.
        return hasId(entity);
    }

    @Override
    public SoundBean readEntity(Cursor cursor, int offset)
    {
        return readBean(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, SoundBean entity, int offset)
    {
        readFields(cursor, entity, offset);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        return readId(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(SoundBean entity, long rowId)
    {
        // After an insert, the SQLite rowid is written back into the entity; for example, the
        // first insert into an empty table gives rowId 1, so setId(1) runs and 1 is returned.
        return assignKey(entity, rowId);
    }

    public SoundBeanDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting with a null id lets
        // SQLite assign one; booleans are stored as NOT NULL integers holding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"SOUND_BEAN\" (" +
            "\"_id\" INTEGER PRIMARY KEY ," +
            "\"DRAWABLE_ID\" TEXT," +
            "\"TITLE\" TEXT," +
            "\"SOUND_URL\" TEXT," +
            "\"IS_CACHED\" INTEGER NOT NULL ," +
            "\"IS_SELECTED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOUND_BEAN\"";
        db.execSQL(sql);
    }

    protected final void bindDatabaseValues(DatabaseStatement stmt, SoundBean entity)
    {
        // Clearing first means a value bound for an earlier entity cannot stay in a column this
        // entity leaves null; skipped parameters are bound as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the rowid that assignKey later copies
        // back.
        if (id != null)
            stmt.bindLong(1, id);


        String drawableId = entity.getDrawableId();
        if (drawableId != null)
            stmt.bindString(2, drawableId);


        String title = entity.getTitle();
        if (title != null)
            stmt.bindString(3, title);


        String soundUrl = entity.getSoundUrl();
        if (soundUrl != null)
            stmt.bindString(4, soundUrl);

        // Booleans are bound as 1 or 0; for example, cached true and selected false bind 1 to
        // parameter 5 and 0 to parameter 6.
        stmt.bindLong(5, entity.getIsCached() ? 1 : 0);
        stmt.bindLong(6, entity.getIsSelected() ? 1 : 0);

    }

    /**
     * This is the same binding as bindDatabaseValues for the raw SQLiteStatement path, so both
     * must change together.
     */
    protected final void bindSqliteValues(SQLiteStatement stmt, SoundBean entity)
    {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);


        String drawableId = entity.getDrawableId();
        if (drawableId != null)
            stmt.bindString(2, drawableId);


        String title = entity.getTitle();
        if (title != null)
            stmt.bindString(3, title);


        String soundUrl = entity.getSoundUrl();
        if (soundUrl != null)
            stmt.bindString(4, soundUrl);

        stmt.bindLong(5, entity.getIsCached() ? 1 : 0);
        stmt.bindLong(6, entity.getIsSelected() ? 1 : 0);

    }


    public Long readId(Cursor cursor, int offset)
    {
        // offset is the cursor column where this entity's columns start; it is 0 for a plain query
        // on this table.
        int valueOffset = offset + 0;
        return cursor.isNull(valueOffset) ? null : cursor.getLong(valueOffset);
    }


    public SoundBean readBean(Cursor cursor, int offset)
    {
        // Arguments follow SoundBean's constructor order, and column k of the entity is read from
        // offset+k; nullable columns become null.
        return new SoundBean(
                // Id
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                // DrawableId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                // Title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                // SoundUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                //  getIsCached
                cursor.getShort(offset + 4) != 0,
                // getIsSelected
                cursor.getShort(offset + 5) != 0
        );
    }


    public void readFields(Cursor cursor, SoundBean entity, int offset)
    {
        // Overwrites every field of an existing entity from the row, which is how greenDAO
        // refreshes an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrawableId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSoundUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCached(cursor.getShort(offset + 4) != 0);
        entity.setIsSelected(cursor.getShort(offset + 5) != 0);
    }


    protected final Long assignKey(SoundBean entity, long rowId)
    {
        entity.setId(rowId);
        return rowId;
    }


    @Override
    public Long getKey(SoundBean entity)
    {
        // A null entity gives a null key here, while hasId dereferences the entity and throws for
        // null.
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }


    public boolean hasId(SoundBean entity)
    {
        return entity.getId() != null;
    }


    @Override
    protected final boolean isEntityUpdateable()
    {
        // Tells greenDAO the entity has setters, so it may refill an existing instance and write
        // back its key after insert.
        return true;
    }

    public static class Properties
    {
        /**
         * Each ordinal matches the column position used in the bind and read helpers; Id is the
         * primary key and maps to _id, and these constants are the fields used to build query
         * conditions.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property DrawableId = new Property(1, String.class, "drawableId", false, "DRAWABLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SoundUrl = new Property(3, String.class, "soundUrl", false, "SOUND_URL");
        public final static Property IsCached = new Property(4, boolean.class, "isCached", false, "IS_CACHED");
        public final static Property IsSelected = new Property(5, boolean.class, "isSelected", false, "IS_SELECTED");
    }


}
