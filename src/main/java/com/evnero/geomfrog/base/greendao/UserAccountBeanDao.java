/*
 * Maps UserAccountBean objects to the USER_ACCOUNT_BEAN table, keyed by uid with four optional
 * text columns. The schema methods create and drop the table. bindValues binds the uid and each
 * text field that is present, and readEntity turns each NULL column back into null. The key
 * handling differs from the row-id DAOs: uid lives in its own column "UID", and after an insert
 * the key is taken from the entity, not from the row id SQLite reports.
 */
package com.evnero.geomfrog.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evnero.geomfrog.base.bean.UserAccountBean;

/**
 * DAO for table "USER_ACCOUNT_BEAN", written by hand in the form greenDAO's generator gives it.
 */
public class UserAccountBeanDao extends AbstractDao<UserAccountBean, Long> {

    public static final String TABLENAME = "USER_ACCOUNT_BEAN";

    /**
     * Properties of entity UserAccountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * uid is the key and is stored under "UID" rather than "_id"; the ordinals 0 to 4 fix both
         * bind order and cursor offsets.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Photo = new Property(3, String.class, "photo", false, "PHOTO");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
    }


    public UserAccountBeanDao(DaoConfig config) {
        super(config);
    }

    public UserAccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, UID still aliases SQLite's rowid. An insert with a set uid stores
        // that exact value, while a null uid gets one more than the largest existing id, so ids of
        // deleted rows at the top may be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ACCOUNT_BEAN\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"ALIAS\" TEXT ," + // 1: alias
                "\"PHONE\" TEXT ," + // 2: phone
                "\"PHOTO\" TEXT ," + // 3: photo
                "\"PASSWORD\" TEXT);"); // 4: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAccountBean entity) {
        // Clearing matters here, because any null field skips its bind and would otherwise keep
        // the previous entity's value.
        stmt.clearBindings();

        // A null uid leaves parameter 1 NULL, so SQLite chooses the key.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        // Each text field is bound only when non-null; otherwise the parameter stays NULL, which
        // every text column accepts.
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(2, alias);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAccountBean entity) {
        // Mirrors the DatabaseStatement overload above, parameter for parameter.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(2, alias);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserAccountBean readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each is checked; for example, a NULL PHONE gives a null
        // phone, not an empty string.
        UserAccountBean entity = new UserAccountBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alias
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAccountBean entity, int offset) {
        // Refills an existing object with the same null handling as the constructor path.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserAccountBean entity, long rowId) {
        // Returns the uid the entity already holds and writes nothing back. An entity inserted
        // with a null uid therefore keeps a null uid here, even though SQLite gave the row an id.
        return entity.getUid();
    }

    @Override
    public Long getKey(UserAccountBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAccountBean entity) {
        // Reads uid without a null check on the entity, unlike getKey.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity in place.
        return true;
    }

}
