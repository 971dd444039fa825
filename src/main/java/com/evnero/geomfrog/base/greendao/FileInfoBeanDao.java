/*
 * Maps FileInfoBean records (name, path, size, type, a directory flag and a time) to the
 * FILE_INFO_BEAN table through greenDAO. The static methods create and drop the table. bindValues
 * writes an entity's fields as parameters 1 to 7, and the readEntity pair reads them back from
 * cursor positions offset to offset + 6. The boolean isDir is stored as the integer 1 or 0, and
 * when an insert lets SQLite pick the id, updateKeyAfterInsert copies that id into the entity.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.bean.FileInfoBean;

/**
 * DAO for table "FILE_INFO_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class FileInfoBeanDao extends AbstractDao<FileInfoBean, Long> {

    public static final String TABLENAME = "FILE_INFO_BEAN";

    /**
     * Properties of entity FileInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * Size is kept as a String and stored as TEXT, not as a number.
         */
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        /**
         * SQLite has no boolean type, so IsDir goes in an INTEGER NOT NULL column holding 1 or 0.
         */
        public final static Property IsDir = new Property(5, boolean.class, "isDir", false, "IS_DIR");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public FileInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public FileInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME, PATH, SIZE and TYPE allow NULL because their fields may be null; IS_DIR and
        // UPDATE_TIME come from primitives and always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"PATH\" TEXT ," + // 2: path
                "\"SIZE\" TEXT ," + // 3: size
                "\"TYPE\" TEXT ," + // 4: type
                "\"IS_DIR\" INTEGER NOT NULL ," + // 5: isDir
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, a missing table makes the DROP fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileInfoBean entity) {
        // Cleared first, so that the nullable strings skipped below do not carry over from an
        // earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(6, entity.getIsDir() ? 1L: 0L);
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Uses the same encoding as the DatabaseStatement overload, and the two overloads must
        // agree.
        stmt.bindLong(6, entity.getIsDir() ? 1L: 0L);
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileInfoBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that a NULL stays null; the two primitive
        // columns are read directly.
        FileInfoBean entity = new FileInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getShort(offset + 5) != 0, // isDir
            cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        entity.setIsDir(cursor.getShort(offset + 5) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(FileInfoBean entity, long rowId) {
        // Stores the new row id on the entity, so that later updates and deletes reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileInfoBean entity) {
        // True once the entity holds an id, whether it came from a read or from
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
