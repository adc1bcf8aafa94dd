/*
 * Maps SearchHistoryBean objects to a one-column SQLite table for greenDAO's AbstractDao, where
 * the TEXT column is also the primary key. The static createTable and dropTable methods build the
 * table statements. bindValues writes the text into insert and update statements, and readKey and
 * readEntity read it back from a cursor at a given column offset. Because the key is the text
 * itself, getKey and updateKeyAfterInsert return the entity's text rather than a row id, so
 * storing the same text twice targets the same row.
 */
package com.galravik.xfuli.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_BEAN".
 */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column index 0, Java field "text", flagged as the primary key by the true argument,
         * stored in database column "TEXT"; queries refer to the column through this object.
         */
        public final static Property Text = new Property(0, String.class, "text", true, "TEXT");
    }


    public SearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "SEARCH_HISTORY_BEAN" (...), so running it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"TEXT\" TEXT PRIMARY KEY NOT NULL UNIQUE );"); // 0: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Bindings are cleared first because one compiled statement is reused for many entities;
        // the single value then goes to placeholder 1, since SQLite placeholders count from 1.
        stmt.clearBindings();
 
        // The text must not be null, because the column is NOT NULL and serves as the key.
        stmt.bindString(1, entity.getText());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getText());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with one column, the key sits
        // at offset + 0.
        return cursor.getString(offset + 0);
    }    

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean( //
            cursor.getString(offset + 0) // text
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setText(cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // The row id from SQLite is ignored, because the key is the text, which is already on the
        // entity.
        return entity.getText();
    }
    
    @Override
    public String getKey(SearchHistoryBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getText();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update an existing row located by its text key.
        return true;
    }
    
}
