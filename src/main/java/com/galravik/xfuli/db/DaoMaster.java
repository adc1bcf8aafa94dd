/*
 * Ties the greenDAO schema together. The constructor registers DBCityListBeanDao,
 * DBCityTicketBeanDao and SearchHistoryBeanDao against one database at SCHEMA_VERSION, and each
 * new session is built from that same database and those DAO configs. The static create and drop
 * helpers act on all three tables at once, and OpenHelper uses the create helper for a database
 * opened for the first time.
 */
package com.galravik.xfuli.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 2: knows the three DAOs of this package and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper passes this to Android's open helper; raising it sends an existing database
     * through the subclass's onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates the tables of all three DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DBCityListBeanDao.createTable(db, ifNotExists);
        DBCityTicketBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all three DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBCityListBeanDao.dropTable(db, ifExists);
        DBCityTicketBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBCityListBeanDao.class);
        registerDaoClass(DBCityTicketBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one cached entity object per key within the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on a new database. Subclasses say what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists false issues a plain CREATE TABLE, which fits a database that has just
            // been created.
            createAllTables(db, false);
        }
    }
}
