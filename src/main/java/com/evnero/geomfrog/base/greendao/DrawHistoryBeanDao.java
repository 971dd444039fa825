/*
 * Maps DrawHistoryBean objects to the four-column DRAW_HISTORY_BEAN table, whose columns _id,
 * CARD_ID, ICON and UPDATE_TIME keep that order everywhere in the DAO. greenDAO calls bindValues
 * to write an entity and readEntity to build or refill one from a cursor. It calls
 * updateKeyAfterInsert once SQLite has assigned a row id. Only id and icon may be null; cardId and
 * updateTime are primitives with NOT NULL columns.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.model.bean.DrawHistoryBean;

/**
 * DAO for table "DRAW_HISTORY_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class DrawHistoryBeanDao extends AbstractDao<DrawHistoryBean, Long> {

    /**
     * greenDAO reads this constant to find the table, so it must match the name used in the SQL
     * below.
     */
    public static final String TABLENAME = "DRAW_HISTORY_BEAN";

    /**
     * Properties of entity DrawHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, int.class, "cardId", false, "CARD_ID");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        /**
         * Ordinal 3 puts UpdateTime at parameter 4 and at cursor offset + 3.
         */
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public DrawHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public DrawHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This is empty when ifNotExists is false, and the plain CREATE TABLE then fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAW_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" INTEGER NOT NULL ," + // 1: cardId
                "\"ICON\" TEXT ," + // 2: icon
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 3: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAW_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrawHistoryBean entity) {
        // Reset before binding, so that a null icon is not taken from the entity bound last.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCardId());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        // Always bound, with no null case, to fill the NOT NULL column.
        stmt.bindLong(4, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrawHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCardId());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        stmt.bindLong(4, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DrawHistoryBean readEntity(Cursor cursor, int offset) {
        // With offset 0, the row (5, 2, NULL, 1000) becomes id 5, cardId 2, a null icon and
        // updateTime 1000.
        DrawHistoryBean entity = new DrawHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.getLong(offset + 3) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DrawHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getInt(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(DrawHistoryBean entity, long rowId) {
        // Called after an insert with the new row id; the value returned is the key greenDAO uses
        // for the entity from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrawHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrawHistoryBean entity) {
        // Tells a stored entity from a new one, since a null id means there is no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
