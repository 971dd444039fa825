/*
 * Maps TrafficFileBean objects to rows of the TRAFFIC_FILE_BEAN SQLite table for greenDAO's
 * AbstractDao, with a Long key stored in the _id column. createTable and dropTable define the
 * schema. bindValues writes an entity's 18 fields into the 1-based parameters of an insert or
 * update statement. The two readEntity methods rebuild an entity from cursor columns that start at
 * a given offset. Properties, the CREATE statement, both bindValues methods and both readers share
 * one column order, so adding or moving a column means changing all of them together. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.evnero.geomfrog.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.model.bean.TrafficFileBean;

/**
 * DAO for table "TRAFFIC_FILE_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class TrafficFileBeanDao extends AbstractDao<TrafficFileBean, Long> {

    /**
     * greenDAO uses this name in the SQL it builds, so it must match the name quoted in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "TRAFFIC_FILE_BEAN";

    /**
     * Properties of entity TrafficFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 17. Each equals the cursor column index that readEntity uses and
         * is one less than the statement parameter index that bindValues uses. Id is the primary
         * key and lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties of primitive type (int, long, boolean) map to NOT NULL columns, while the
         * Long and String properties map to nullable columns.
         */
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property HashCode = new Property(4, String.class, "hashCode", false, "HASH_CODE");
        public final static Property FolderId = new Property(5, int.class, "folderId", false, "FOLDER_ID");
        public final static Property FolderName = new Property(6, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        public final static Property State = new Property(9, int.class, "state", false, "STATE");
        /**
         * Stored in an INTEGER column as 1 for true and 0 for false.
         */
        public final static Property IsTeam = new Property(10, boolean.class, "isTeam", false, "IS_TEAM");
        public final static Property Labels = new Property(11, String.class, "labels", false, "LABELS");
        /**
         * INDEX is an SQL keyword; the column still works because createTable quotes every column
         * name.
         */
        public final static Property Index = new Property(12, String.class, "index", false, "INDEX");
        public final static Property Icon = new Property(13, String.class, "icon", false, "ICON");
        public final static Property CardId = new Property(14, int.class, "cardId", false, "CARD_ID");
        public final static Property Url = new Property(15, String.class, "url", false, "URL");
        public final static Property Format = new Property(16, String.class, "format", false, "FORMAT");
        /**
         * A long, so sizes beyond the int range fit; it maps to a NOT NULL INTEGER column.
         */
        public final static Property Size = new Property(17, long.class, "size", false, "SIZE");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session.
     */
    public TrafficFileBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also gives the DAO a reference to the DaoSession that owns it.
     */
    public TrafficFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is and the statement does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When _id is sent as NULL, SQLite assigns the next rowid, and AUTOINCREMENT keeps the ids
        // of deleted rows from being used again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAFFIC_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"NAME\" TEXT ," + // 2: name
                "\"PATH\" TEXT ," + // 3: path
                "\"HASH_CODE\" TEXT ," + // 4: hashCode
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 5: folderId
                "\"FOLDER_NAME\" TEXT ," + // 6: folderName
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"STATE\" INTEGER NOT NULL ," + // 9: state
                "\"IS_TEAM\" INTEGER NOT NULL ," + // 10: isTeam
                "\"LABELS\" TEXT ," + // 11: labels
                "\"INDEX\" TEXT ," + // 12: index
                "\"ICON\" TEXT ," + // 13: icon
                "\"CARD_ID\" INTEGER NOT NULL ," + // 14: cardId
                "\"URL\" TEXT ," + // 15: url
                "\"FORMAT\" TEXT ," + // 16: format
                "\"SIZE\" INTEGER NOT NULL);"); // 17: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAFFIC_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrafficFileBean entity) {
        // The statement is reused for each entity, so the old bindings are cleared first; any
        // parameter skipped below is then NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds nothing, which leaves parameter 1 NULL so the database creates the key
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter n holds property ordinal n-1; here uid, ordinal 1, goes into parameter 2.
        stmt.bindLong(2, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String hashCode = entity.getHashCode();
        if (hashCode != null) {
            stmt.bindString(5, hashCode);
        }
        stmt.bindLong(6, entity.getFolderId());

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(7, folderName);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getState());
        // The boolean becomes 1 or 0, which matches the != 0 test in both readers.
        stmt.bindLong(11, entity.getIsTeam() ? 1L: 0L);

        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(12, labels);
        }

        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(13, index);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(14, icon);
        }
        stmt.bindLong(15, entity.getCardId());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }

        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(17, format);
        }
        // Size is the last of the 18 parameters, matching ordinal 17.
        stmt.bindLong(18, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrafficFileBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String hashCode = entity.getHashCode();
        if (hashCode != null) {
            stmt.bindString(5, hashCode);
        }
        stmt.bindLong(6, entity.getFolderId());

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(7, folderName);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getIsTeam() ? 1L: 0L);

        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(12, labels);
        }

        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(13, index);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(14, icon);
        }
        stmt.bindLong(15, entity.getCardId());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }

        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(17, format);
        }
        stmt.bindLong(18, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, and the key is the
        // first of them; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrafficFileBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. At offset 0, uid comes from column 1 and size from
        // column 17. Nullable columns become null when the cursor holds NULL.
        TrafficFileBean entity = new TrafficFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hashCode
            cursor.getInt(offset + 5), // folderId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // folderName
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // progress
            cursor.getInt(offset + 9), // state
            cursor.getShort(offset + 10) != 0, // isTeam
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // labels
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // index
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // icon
            cursor.getInt(offset + 14), // cardId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // url
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // format
            cursor.getLong(offset + 17) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrafficFileBean entity, int offset) {
        // Fills an existing entity from the same columns and offsets as the constructor form, so
        // the object is updated in place rather than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHashCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFolderId(cursor.getInt(offset + 5));
        entity.setFolderName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setProgress(cursor.getInt(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        // Any nonzero stored value reads as true.
        entity.setIsTeam(cursor.getShort(offset + 10) != 0);
        entity.setLabels(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIndex(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIcon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCardId(cursor.getInt(offset + 14));
        entity.setUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFormat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSize(cursor.getLong(offset + 17));
     }

    @Override
    protected final Long updateKeyAfterInsert(TrafficFileBean entity, long rowId) {
        // After an insert, the new SQLite row id becomes the entity's id, so later updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrafficFileBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrafficFileBean entity) {
        // True once the entity has an id, whether it was set by hand or written back after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks TrafficFileBean as mutable for greenDAO, which fits the setters
        // that updateKeyAfterInsert and the in-place readEntity call.
        return true;
    }

}
