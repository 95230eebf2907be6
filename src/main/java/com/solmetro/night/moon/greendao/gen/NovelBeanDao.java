/*
 * Maps NovelBean objects to rows of the NOVEL_BEAN table for greenDAO, keyed by a Long stored in
 * the _id column. createTable, the Properties ordinals, the 1-based statement indices in both
 * bindValues methods and the 0-based cursor offsets in readKey and readEntity all follow the same
 * 20-column order. Adding or moving a field therefore means changing all of them together. Writes
 * go through bindValues and reads through readEntity; after an insert, updateKeyAfterInsert copies
 * the row id back into the entity.
 */
package com.solmetro.night.moon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solmetro.night.moon.module.bean.NovelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the nullable novel_id field.
 */
public class NovelBeanDao extends AbstractDao<NovelBean, Long> {

    /**
     * Table name for greenDAO; it matches the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NOVEL_BEAN";

    public NovelBeanDao(org.greenrobot.greendao.internal.DaoConfig config, com.solmetro.night.moon.greendao.gen.DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so a row inserted with no id gets one
        // assigned. Text columns allow NULL; the numeric and boolean columns are NOT NULL because
        // the bean holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: novel_id
                "\"TITLE\" TEXT," + // 1: title
                "\"NOVEL_DETAIL\" TEXT," + // 2: novel_detail
                "\"NOVEL_PIC\" TEXT," + // 3: novel_pic
                "\"NOVEL_ADDRESS\" TEXT," + // 4: novel_address
                "\"AUTHOR\" TEXT," + // 5: author
                "\"SIZE\" TEXT," + // 6: size
                "\"ROWS\" INTEGER NOT NULL ," + // 7: rows
                "\"CHAPTERS\" INTEGER NOT NULL ," + // 8: chapters
                "\"READ_PERSON\" INTEGER NOT NULL ," + // 9: read_person
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"TYPE_DETAIL\" TEXT," + // 11: type_detail
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 13: create_time
                "\"READ_CHAPTERS\" INTEGER NOT NULL ," + // 14: read_chapters
                "\"READ_ROWS\" INTEGER NOT NULL ," + // 15: read_rows
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 16: isChecked
                "\"IS_CAN_READ\" INTEGER NOT NULL ," + // 17: isCanRead
                "\"LOCKED_CHAPTER\" INTEGER NOT NULL ," + // 18: locked_chapter
                "\"EXCHANGE_CREDITS\" INTEGER NOT NULL );"); // 19: exchange_credits
    }

    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, NovelBean entity) {
        // Clearing first makes every slot left unbound below NULL, so a null string field is
        // stored as NULL rather than a value left over from an earlier bind of a reused statement.
        statement.clearBindings();

        // Statement index equals column position plus one: novel_id goes to 1, title to 2, and so
        // on up to exchange_credits at 20.
        Long novel_id = entity.getNovel_id();
        // A null id leaves slot 1 NULL, so SQLite picks the row id; updateKeyAfterInsert then
        // copies it into the bean.
        if (novel_id != null) {
            statement.bindLong(1, novel_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            statement.bindString(2, title);
        }

        String novel_detail = entity.getNovel_detail();
        if (novel_detail != null) {
            statement.bindString(3, novel_detail);
        }

        String novel_pic = entity.getNovel_pic();
        if (novel_pic != null) {
            statement.bindString(4, novel_pic);
        }

        String novel_address = entity.getNovel_address();
        if (novel_address != null) {
            statement.bindString(5, novel_address);
        }

        String author = entity.getAuthor();
        if (author != null) {
            statement.bindString(6, author);
        }

        String size = entity.getSize();
        if (size != null) {
            statement.bindString(7, size);
        }
        // Primitive getters are bound unconditionally, matching the NOT NULL columns.
        statement.bindLong(8, entity.getRows());
        statement.bindLong(9, entity.getChapters());
        statement.bindLong(10, entity.getRead_person());
        statement.bindLong(11, entity.getType());

        String type_detail = entity.getType_detail();
        if (type_detail != null) {
            statement.bindString(12, type_detail);
        }
        statement.bindLong(13, entity.getStatus());
        statement.bindLong(14, entity.getCreate_time());
        statement.bindLong(15, entity.getRead_chapters());
        statement.bindLong(16, entity.getRead_rows());
        // Booleans are stored as integers: true binds 1 and false binds 0.
        statement.bindLong(17, entity.getIsChecked() ? 1L : 0L);
        statement.bindLong(18, entity.getIsCanRead());
        statement.bindLong(19, entity.getLocked_chapter());
        statement.bindLong(20, entity.getExchange_credits());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelBean entity) {
        // Same bindings as the DatabaseStatement variant above, but for a raw SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();

        Long novel_id = entity.getNovel_id();
        if (novel_id != null) {
            stmt.bindLong(1, novel_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String novel_detail = entity.getNovel_detail();
        if (novel_detail != null) {
            stmt.bindString(3, novel_detail);
        }

        String novel_pic = entity.getNovel_pic();
        if (novel_pic != null) {
            stmt.bindString(4, novel_pic);
        }

        String novel_address = entity.getNovel_address();
        if (novel_address != null) {
            stmt.bindString(5, novel_address);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(7, size);
        }
        stmt.bindLong(8, entity.getRows());
        stmt.bindLong(9, entity.getChapters());
        stmt.bindLong(10, entity.getRead_person());
        stmt.bindLong(11, entity.getType());

        String type_detail = entity.getType_detail();
        if (type_detail != null) {
            stmt.bindString(12, type_detail);
        }
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getCreate_time());
        stmt.bindLong(15, entity.getRead_chapters());
        stmt.bindLong(16, entity.getRead_rows());
        stmt.bindLong(17, entity.getIsChecked() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsCanRead());
        stmt.bindLong(19, entity.getLocked_chapter());
        stmt.bindLong(20, entity.getExchange_credits());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; offset lets greenDAO read an entity that starts
        // part-way through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NovelBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL becomes null instead of whatever
        // getLong or getString would return; NOT NULL columns are read directly, and arguments
        // follow column order.
        NovelBean entity = new NovelBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // novel_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // novel_detail
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // novel_pic
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // novel_address
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // size
                cursor.getInt(offset + 7), // rows
                cursor.getInt(offset + 8), // chapters
                cursor.getInt(offset + 9), // read_person
                cursor.getInt(offset + 10), // type
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type_detail
                cursor.getInt(offset + 12), // status
                cursor.getLong(offset + 13), // create_time
                cursor.getInt(offset + 14), // read_chapters
                cursor.getInt(offset + 15), // read_rows
                cursor.getShort(offset + 16) != 0, // isChecked
                cursor.getInt(offset + 17), // isCanRead
                cursor.getInt(offset + 18), // locked_chapter
                cursor.getInt(offset + 19) // exchange_credits
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NovelBean entity, int offset) {
        // Fills an existing bean in place, using the same offsets as the constructor form above.
        entity.setNovel_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNovel_detail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNovel_pic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNovel_address(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRows(cursor.getInt(offset + 7));
        entity.setChapters(cursor.getInt(offset + 8));
        entity.setRead_person(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setType_detail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setCreate_time(cursor.getLong(offset + 13));
        entity.setRead_chapters(cursor.getInt(offset + 14));
        entity.setRead_rows(cursor.getInt(offset + 15));
        // IS_CHECKED is read back as nonzero equals true, so a stored 1 gives true and 0 gives
        // false.
        entity.setIsChecked(cursor.getShort(offset + 16) != 0);
        entity.setIsCanRead(cursor.getInt(offset + 17));
        entity.setLocked_chapter(cursor.getInt(offset + 18));
        entity.setExchange_credits(cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(NovelBean entity, long rowId) {
        // rowId is the id SQLite assigned or the one already bound; for example, inserting with a
        // null id into a table whose highest _id is 6 typically yields 7, which is stored here.
        entity.setNovel_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NovelBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getNovel_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelBean entity) {
        // A bean whose id is still null reports no key; unlike getKey, a null bean throws
        // NullPointerException here.
        return entity.getNovel_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity by key.
        return true;
    }

    /** Properties of entity NovelBean.*/
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals both the cursor offset and the column's position in
         * createTable. Only Novel_id is flagged as primary key, and it maps to _id rather than
         * NOVEL_ID.
         */
        public final static Property Novel_id = new Property(0, Long.class, "novel_id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Novel_detail = new Property(2, String.class, "novel_detail", false, "NOVEL_DETAIL");
        public final static Property Novel_pic = new Property(3, String.class, "novel_pic", false, "NOVEL_PIC");
        public final static Property Novel_address = new Property(4, String.class, "novel_address", false, "NOVEL_ADDRESS");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Size = new Property(6, String.class, "size", false, "SIZE");
        public final static Property Rows = new Property(7, int.class, "rows", false, "ROWS");
        public final static Property Chapters = new Property(8, int.class, "chapters", false, "CHAPTERS");
        public final static Property Read_person = new Property(9, int.class, "read_person", false, "READ_PERSON");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Type_detail = new Property(11, String.class, "type_detail", false, "TYPE_DETAIL");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        /**
         * Declared as long rather than int, matching getLong in readEntity.
         */
        public final static Property Create_time = new Property(13, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Read_chapters = new Property(14, int.class, "read_chapters", false, "READ_CHAPTERS");
        public final static Property Read_rows = new Property(15, int.class, "read_rows", false, "READ_ROWS");
        /**
         * Declared as boolean.class although the column is INTEGER; the 0/1 conversion happens in
         * bindValues and readEntity.
         */
        public final static Property IsChecked = new Property(16, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property IsCanRead = new Property(17, int.class, "isCanRead", false, "IS_CAN_READ");
        public final static Property Locked_chapter = new Property(18, int.class, "locked_chapter", false, "LOCKED_CHAPTER");
        public final static Property Exchange_credits = new Property(19, int.class, "exchange_credits", false, "EXCHANGE_CREDITS");
    }

}
