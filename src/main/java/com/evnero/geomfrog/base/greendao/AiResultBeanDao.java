/*
 * Maps AiResultBean objects to the AI_RESULT_BEAN table through greenDAO's AbstractDao, keyed by a
 * Long row id. The static createTable and dropTable methods manage the schema. bindValues turns an
 * entity into statement parameters, and readKey and readEntity turn cursor rows back into
 * entities. All of them follow one column order, _id then RESULT, and on insert a null id gets a
 * row id from SQLite that updateKeyAfterInsert writes back.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.javabean.AiResultBean;

/**
 * DAO for table "AI_RESULT_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class AiResultBeanDao extends AbstractDao<AiResultBean, Long> {

    public static final String TABLENAME = "AI_RESULT_BEAN";

    /**
     * Properties of entity AiResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal and gives the column position: Id (0) binds at
         * parameter 1 and reads at offset + 0, and Result (1) binds at parameter 2 and reads at
         * offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Result = new Property(1, Long.class, "result", false, "RESULT");
    }


    public AiResultBeanDao(DaoConfig config) {
        super(config);
    }

    public AiResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AI_RESULT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESULT\" INTEGER);"); // 1: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AI_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AiResultBean entity) {
        // The statement can be reused for several entities, so old bindings are cleared first;
        // SQLite stores an unbound parameter as NULL, and that is how a null id or result is
        // written.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long result = entity.getResult();
        if (result != null) {
            stmt.bindLong(2, result);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AiResultBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long result = entity.getResult();
        if (result != null) {
            stmt.bindLong(2, result);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AiResultBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the same reads work when
        // these columns follow other columns in a wider row.
        AiResultBean entity = new AiResultBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // result
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AiResultBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(AiResultBean entity, long rowId) {
        // rowId is the id SQLite chose on insert; storing it gives the entity the key that later
        // calls use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AiResultBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AiResultBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
