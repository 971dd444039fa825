/*
 * Maps LookFileBean objects to rows of the LOOK_FILE_BEAN table and back, on top of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * prepared statement, and readKey and both readEntity methods read a cursor row starting at a
 * column offset. updateKeyAfterInsert, getKey and hasKey tie the entity's id to the row id. Four
 * things share the same column positions: the Properties ordinals, the CREATE TABLE order, the
 * 1-based bind indexes and the cursor offsets, so a column added or moved must change all four
 * together.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.bean.LookFileBean;

/**
 * DAO for table "LOOK_FILE_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class LookFileBeanDao extends AbstractDao<LookFileBean, Long> {

    public static final String TABLENAME = "LOOK_FILE_BEAN";

    /**
     * Properties of entity LookFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the entity key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Oid = new Property(1, int.class, "oid", false, "OID");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    }


    public LookFileBeanDao(DaoConfig config) {
        super(config);
    }

    public LookFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the create can run on a database that may already hold the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOOK_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OID\" INTEGER NOT NULL ," + // 1: oid
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"PATH\" TEXT);"); // 3: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOOK_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LookFileBean entity) {
        // The statement is reused across inserts, so old values are cleared first; any parameter
        // then left unbound is NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then assigns the next AUTOINCREMENT row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // oid and state are primitives and are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getOid());
        stmt.bindLong(3, entity.getState());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LookFileBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOid());
        stmt.bindLong(3, entity.getState());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key is column 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LookFileBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+3 in Properties order; oid and state skip the
        // null check because their columns are NOT NULL.
        LookFileBean entity = new LookFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // oid
            cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LookFileBean entity, int offset) {
        // Refills an existing object in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOid(cursor.getInt(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(LookFileBean entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LookFileBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LookFileBean entity) {
        // A non-null id marks an entity that was inserted or loaded; unlike getKey, this reads the
        // entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
