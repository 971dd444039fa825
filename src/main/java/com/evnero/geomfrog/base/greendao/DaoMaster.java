/*
 * Holds the schema version and the set of nine DAO classes, and opens sessions over them. The
 * constructors register each DAO class so its table config lands in daoConfigMap, which newSession
 * hands to DaoSession. OpenHelper creates every table in a new database file. On a version change,
 * DevOpenHelper drops all tables and creates them again, so stored rows are lost.
 */
package com.evnero.geomfrog.base.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; opening a file whose stored version is lower triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1003;

    /**
     * This list, the one in dropAllTables and the registrations in the constructor name the same
     * nine DAOs. A new entity must be added to each of them and to DaoSession, or its table or
     * config will be missing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FileInfoBeanDao.createTable(db, ifNotExists);
        LookFileBeanDao.createTable(db, ifNotExists);
        UserAccountBeanDao.createTable(db, ifNotExists);
        AiResultBeanDao.createTable(db, ifNotExists);
        CardHistoryBeanDao.createTable(db, ifNotExists);
        DrawHistoryBeanDao.createTable(db,ifNotExists);
        LocalNoteBeanDao.createTable(db, ifNotExists);
        LocalSearchBeanDao.createTable(db, ifNotExists);
        RequestFolderTimeDao.createTable(db, ifNotExists);

    }

    public static void dropAllTables(Database db, boolean ifExists) {
        FileInfoBeanDao.dropTable(db, ifExists);
        LookFileBeanDao.dropTable(db, ifExists);
        UserAccountBeanDao.dropTable(db, ifExists);
        AiResultBeanDao.dropTable(db, ifExists);
        CardHistoryBeanDao.dropTable(db, ifExists);
        DrawHistoryBeanDao.dropTable(db,ifExists);
        LocalNoteBeanDao.dropTable(db, ifExists);
        LocalSearchBeanDao.dropTable(db, ifExists);
        RequestFolderTimeDao.dropTable(db, ifExists);

    }

    /**
     * Opens the named database for writing through DevOpenHelper and returns a session with the
     * default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FileInfoBeanDao.class);
        registerDaoClass(LookFileBeanDao.class);
        registerDaoClass(UserAccountBeanDao.class);
        registerDaoClass(AiResultBeanDao.class);
        registerDaoClass(CardHistoryBeanDao.class);
        registerDaoClass(DrawHistoryBeanDao.class);
        registerDaoClass(LocalNoteBeanDao.class);
        registerDaoClass(LocalSearchBeanDao.class);
        registerDaoClass(RequestFolderTimeDao.class);
    }

    /**
     * Each call builds a new session with its own cloned configs, so identity caches are not
     * shared between sessions.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false emits a plain CREATE TABLE, which relies on the tables not existing
            // yet; that holds for a newly created file.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table absent from the old schema does not stop the drop;
            // onCreate then rebuilds all tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
