/*
 * Maps CardLocalBean objects to rows of CARD_LOCAL_BEAN for greenDAO. The bindValues pair writes
 * fields into statement slots 1 to 14, and the readEntity pair rebuilds them from cursor columns
 * offset to offset+13. Both follow the Properties ordinals and the CREATE column list, so moving
 * one column without the others puts values under the wrong names. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.evnero.geomfrog.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.model.bean.CardLocalBean;

/**
 * DAO for table "CARD_LOCAL_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class CardLocalBeanDao extends AbstractDao<CardLocalBean, Long> {

    /**
     * DaoConfig reads this constant to build its SQL, so it must equal the name quoted in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "CARD_LOCAL_BEAN";

    /**
     * Properties of entity CardLocalBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the cursor column offset, so Id at
         * ordinal 0 is read from offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, int.class, "cardId", false, "CARD_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property DocType = new Property(6, String.class, "docType", false, "DOC_TYPE");
        public final static Property Hcode = new Property(7, String.class, "hcode", false, "HCODE");
        public final static Property Uid = new Property(8, int.class, "uid", false, "UID");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property FolderId = new Property(10, int.class, "folderId", false, "FOLDER_ID");
        /**
         * Stored as INTEGER 0 or 1, since SQLite has no boolean column type.
         */
        public final static Property IsTeam = new Property(11, boolean.class, "isTeam", false, "IS_TEAM");
        public final static Property Identity = new Property(12, int.class, "identity", false, "IDENTITY");
        /**
         * A boxed Float, so wh can hold null, matching the REAL column that has no NOT NULL.
         */
        public final static Property Wh = new Property(13, Float.class, "wh", false, "WH");
    }


    public CardLocalBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this form and passes its cloned config with the identity scope already set.
     */
    public CardLocalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on a database that already has the
        // table; with false it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL sits exactly on the columns of primitive fields, which bindValues binds on
        // every call; _id, the text columns and WH may be NULL. AUTOINCREMENT keeps SQLite from
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_LOCAL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" INTEGER NOT NULL ," + // 1: cardId
                "\"NAME\" TEXT ," + // 2: name
                "\"ICON\" TEXT ," + // 3: icon
                "\"SOURCE\" TEXT ," + // 4: source
                "\"URL\" TEXT ," + // 5: url
                "\"DOC_TYPE\" TEXT ," + // 6: docType
                "\"HCODE\" TEXT ," + // 7: hcode
                "\"UID\" INTEGER NOT NULL ," + // 8: uid
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 9: updateTime
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 10: folderId
                "\"IS_TEAM\" INTEGER NOT NULL ," + // 11: isTeam
                "\"IDENTITY\" INTEGER NOT NULL ," + // 12: identity
                "\"WH\" REAL);"); // 13: wh
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the call fails when the table is absent; with true it does nothing
        // then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_LOCAL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardLocalBean entity) {
        // An unbound slot reads as NULL only after this, so a null field cannot keep the previous
        // entity's value in a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots are 1-based, one above each ordinal: cardId, ordinal 1, binds to slot 2, and wh,
        // ordinal 13, binds to slot 14.
        stmt.bindLong(2, entity.getCardId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(7, docType);
        }

        String hcode = entity.getHcode();
        if (hcode != null) {
            stmt.bindString(8, hcode);
        }
        stmt.bindLong(9, entity.getUid());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getFolderId());
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getIsTeam() ? 1L: 0L);
        stmt.bindLong(13, entity.getIdentity());

        Float wh = entity.getWh();
        // A null wh is skipped and so stays NULL; otherwise the float widens to double.
        if (wh != null) {
            stmt.bindDouble(14, wh);
        }
    }

    /**
     * Binds the same slots for Android's own SQLiteStatement, so an edit to one bindValues must go
     * into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardLocalBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCardId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(7, docType);
        }

        String hcode = entity.getHcode();
        if (hcode != null) {
            stmt.bindString(8, hcode);
        }
        stmt.bindLong(9, entity.getUid());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getFolderId());
        stmt.bindLong(12, entity.getIsTeam() ? 1L: 0L);
        stmt.bindLong(13, entity.getIdentity());

        Float wh = entity.getWh();
        if (wh != null) {
            stmt.bindDouble(14, wh);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column; offset shifts every read when the entity's columns
        // do not start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CardLocalBean readEntity(Cursor cursor, int offset) {
        // Arguments run in column order, offset+0 to offset+13. A row whose WH is NULL yields a
        // null wh, while the NOT NULL columns are read with no null check.
        CardLocalBean entity = new CardLocalBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // docType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hcode
            cursor.getInt(offset + 8), // uid
            cursor.getLong(offset + 9), // updateTime
            cursor.getInt(offset + 10), // folderId
            cursor.getShort(offset + 11) != 0, // isTeam
            cursor.getInt(offset + 12), // identity
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13) // wh
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardLocalBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, as greenDAO does when
        // refreshing an object; the offsets must match the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDocType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUid(cursor.getInt(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
        entity.setFolderId(cursor.getInt(offset + 10));
        entity.setIsTeam(cursor.getShort(offset + 11) != 0);
        entity.setIdentity(cursor.getInt(offset + 12));
        entity.setWh(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(CardLocalBean entity, long rowId) {
        // Stores the SQLite row id in the entity so that it now counts as saved; in a table that
        // never held rows, the first insert gets rowId 1, and getId then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardLocalBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardLocalBean entity) {
        // greenDAO's save() relies on this: an entity without an id is inserted, and one with an
        // id is updated.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true enables update and updateInTx for this entity, which match rows by the _id key.
        return true;
    }

}
