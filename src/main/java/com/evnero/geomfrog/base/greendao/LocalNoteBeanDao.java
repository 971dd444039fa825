/*
 * Maps LocalNoteBean objects, each a row id and one text result, to the LOCAL_NOTE_BEAN table
 * through greenDAO. createTable and dropTable manage the schema. bindValues puts the two fields
 * into statement parameters 1 and 2, and readEntity takes them from cursor positions offset and
 * offset + 1. Both fields may be null: a null id lets SQLite assign one, and updateKeyAfterInsert
 * then stores it on the entity.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.javabean.LocalNoteBean;

/**
 * DAO for table "LOCAL_NOTE_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class LocalNoteBeanDao extends AbstractDao<LocalNoteBean, Long> {

    public static final String TABLENAME = "LOCAL_NOTE_BEAN";

    /**
     * Properties of entity LocalNoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Result is a String here, so it is stored as TEXT.
         */
        public final static Property Result = new Property(1, String.class, "result", false, "RESULT");
    }


    public LocalNoteBeanDao(DaoConfig config) {
        super(config);
    }

    public LocalNoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns accept NULL, so an entity with neither field set can still be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_NOTE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESULT\" TEXT);"); // 1: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalNoteBean entity) {
        // Clearing matters for RESULT: without it, a null result would keep the text bound for the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalNoteBean entity) {
        // Platform SQLiteStatement version of the binding above; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalNoteBean readEntity(Cursor cursor, int offset) {
        // For offset 0, a row (3, NULL) gives id 3 and a null result.
        LocalNoteBean entity = new LocalNoteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // result
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalNoteBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalNoteBean entity, long rowId) {
        // The id SQLite gave the new row replaces the entity's null id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalNoteBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalNoteBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
