/*
 * Keeps LocalSearchBean records, each a text content with a long time value, in the
 * LOCAL_SEARCH_BEAN table through greenDAO. bindValues writes id, content and time to parameters 1
 * to 3. readKey and the readEntity pair read the same columns back from a cursor, starting at
 * offset, and updateKeyAfterInsert gives a newly inserted entity its row id. The schema from
 * createTable, the Properties ordinals and these indexes all share one order: _id, CONTENT, TIME.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.javabean.LocalSearchBean;

/**
 * DAO for table "LOCAL_SEARCH_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class LocalSearchBeanDao extends AbstractDao<LocalSearchBean, Long> {

    public static final String TABLENAME = "LOCAL_SEARCH_BEAN";

    /**
     * Properties of entity LocalSearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Time is a primitive long, which is why its column is NOT NULL.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public LocalSearchBeanDao(DaoConfig config) {
        super(config);
    }

    public LocalSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When asked for, the IF NOT EXISTS prefix lets this run again on a database that already
        // has the table.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT ," + // 1: content
                "\"TIME\" INTEGER NOT NULL);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalSearchBean entity) {
        // The content bind is skipped when content is null, so old bindings must be cleared first
        // or the previous search text would be reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // Bound with no null check, because time cannot be null.
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalSearchBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalSearchBean readEntity(Cursor cursor, int offset) {
        // At offset 0, the row (7, 'abc', 1500) gives id 7, content "abc" and time 1500.
        LocalSearchBean entity = new LocalSearchBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalSearchBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalSearchBean entity, long rowId) {
        // The row id assigned on insert becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalSearchBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalSearchBean entity) {
        // Whether the entity has an id yet; a null id means the entity has no row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
