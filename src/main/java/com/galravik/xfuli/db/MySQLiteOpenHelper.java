package com.galravik.xfuli.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper whose onUpgrade passes create and drop callbacks, plus the two city DAO classes
 * and SearchHistoryBeanDao, to MigrationHelper.migrate.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // hand the listed DAO tables to the migration helper, which may drop and recreate all tables
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        // ifNotExists and ifExists are passed through unchanged to DaoMaster.
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                DBCityTicketBeanDao.class,
                DBCityListBeanDao.class,
                SearchHistoryBeanDao.class
                );

    }
}
