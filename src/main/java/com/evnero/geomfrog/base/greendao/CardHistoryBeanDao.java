/*
 * Stores CardHistoryBean objects in the eight-column CARD_HISTORY_BEAN table for greenDAO; _id is
 * the key, and NAME, ICON, URL and SOURCE may be NULL. createTable and dropTable change the
 * schema. bindValues writes an entity into a statement, readEntity rebuilds one from a cursor row,
 * and updateKeyAfterInsert stores the new row id. The Properties, the SQL, the bind indexes and
 * the cursor offsets all follow the same column order, so a column that is added or moved must
 * change in all four places.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.javabean.CardHistoryBean;

/**
 * DAO for table "CARD_HISTORY_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class CardHistoryBeanDao extends AbstractDao<CardHistoryBean, Long> {

    public static final String TABLENAME = "CARD_HISTORY_BEAN";

    /**
     * Properties of entity CardHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CardId and FolderId are Java ints, so they are never null, and their columns are NOT
         * NULL to match.
         */
        public final static Property CardId = new Property(1, int.class, "cardId", false, "CARD_ID");
        public final static Property FolderId = new Property(2, int.class, "folderId", false, "FOLDER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        /**
         * UpdateTime has ordinal 7, so it binds at parameter 8 and reads from offset + 7.
         */
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public CardHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public CardHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This statement sets the column order the whole DAO assumes; AUTOINCREMENT on _id also
        // stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" INTEGER NOT NULL ," + // 1: cardId
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 2: folderId
                "\"NAME\" TEXT ," + // 3: name
                "\"ICON\" TEXT ," + // 4: icon
                "\"URL\" TEXT ," + // 5: url
                "\"SOURCE\" TEXT ," + // 6: source
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 7: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardHistoryBean entity) {
        // Clearing first matters because the nullable strings skipped below would otherwise keep
        // the previous entity's values in a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound with no null check, and each int is widened to long for
        // bindLong.
        stmt.bindLong(2, entity.getCardId());
        stmt.bindLong(3, entity.getFolderId());

        // Each nullable string is bound only when present, which leaves its column NULL otherwise;
        // an empty string is still bound as text.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardHistoryBean entity) {
        // Mirrors the DatabaseStatement binding for a platform SQLiteStatement, and its indexes
        // must match that binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCardId());
        stmt.bindLong(3, entity.getFolderId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CardHistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments go in column order, so with offset 0 the url comes from cursor column 5 and
        // updateTime comes from column 7.
        CardHistoryBean entity = new CardHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cardId
            cursor.getInt(offset + 2), // folderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.getLong(offset + 7) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardHistoryBean entity, int offset) {
        // Fills an existing object in place, field by field, with the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getInt(offset + 1));
        entity.setFolderId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(CardHistoryBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardHistoryBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
