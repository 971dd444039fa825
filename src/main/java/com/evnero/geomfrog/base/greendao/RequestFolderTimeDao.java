/*
 * Maps RequestFolderTime objects to the REQUEST_FOLDER_TIME table, which holds a row id, a folder
 * id and a time value. The schema methods create and drop the table. The two bindValues overloads
 * fill parameters 1 to 3 in column order, and the readers take them back from a cursor starting at
 * a given offset. After an insert, the row id SQLite chose is written into the entity, so the same
 * object can then be updated or deleted by key.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.javabean.RequestFolderTime;

/**
 * DAO for table "REQUEST_FOLDER_TIME", written by hand in the form greenDAO's generator gives it.
 */
public class RequestFolderTimeDao extends AbstractDao<RequestFolderTime, Long> {

    public static final String TABLENAME = "REQUEST_FOLDER_TIME";

    /**
     * Properties of entity RequestFolderTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties id to column "_id"; the ordinals 0 to 2 are also the cursor offsets the
         * readers add to.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FolderId = new Property(1, int.class, "folderId", false, "FOLDER_ID");
        /**
         * time is a long mapped to a 64-bit INTEGER column and read back with getLong, so large
         * values such as millisecond timestamps keep every digit.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public RequestFolderTimeDao(DaoConfig config) {
        super(config);
    }

    public RequestFolderTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding "IF NOT EXISTS " makes a repeated create a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REQUEST_FOLDER_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 1: folderId
                "\"TIME\" INTEGER NOT NULL);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQUEST_FOLDER_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RequestFolderTime entity) {
        // Clearing first keeps values from the previous entity out of a reused statement.
        stmt.clearBindings();

        // Leaving parameter 1 unbound for a null id lets AUTOINCREMENT pick a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // folderId and time are primitives and always carry a value, as their NOT NULL columns
        // require.
        stmt.bindLong(2, entity.getFolderId());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RequestFolderTime entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFolderId());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key; otherwise the long row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RequestFolderTime readEntity(Cursor cursor, int offset) {
        // Only id is null-checked, because FOLDER_ID and TIME can never be NULL.
        RequestFolderTime entity = new RequestFolderTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // folderId
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RequestFolderTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderId(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(RequestFolderTime entity, long rowId) {
        // Example: after an insert that got row 7, the entity's id becomes 7 and 7 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RequestFolderTime entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RequestFolderTime entity) {
        // Reads the id directly, so a null entity is not handled here as it is in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
