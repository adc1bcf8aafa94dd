/*
 * Maps DBCityListBean to the DBCITY_LIST_BEAN table through greenDAO, keyed by the String id. The
 * same column order is used everywhere: Properties ordinals 0–3, the CREATE TABLE statement, bind
 * indices 1–4 and cursor offsets +0 to +3. Reordering a column means changing all four together.
 * DaoSession creates the instance, and DBCitylistDao wraps it in static helpers.
 */
package com.galravik.xfuli.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBCityListBeanDao extends AbstractDao<DBCityListBean, String> {

    public static final String TABLENAME = "DBCITY_LIST_BEAN";

    /**
     * Properties of entity DBCityListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal matching the cursor offset, and the true flag
         * marks Id as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Short_name = new Property(1, String.class, "short_name", false, "SHORT_NAME");
        public final static Property Name_en = new Property(2, String.class, "name_en", false, "NAME_EN");
        public final static Property Letter_code = new Property(3, String.class, "letter_code", false, "LETTER_CODE");
    }

    public DBCityListBeanDao(DaoConfig config) {
        super(config);
    }

    public DBCityListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making CREATE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All four columns are NOT NULL, and ID is both PRIMARY KEY and UNIQUE, so inserting a
        // second row with the same id is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCITY_LIST_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"SHORT_NAME\" TEXT NOT NULL ," + // 1: short_name
                "\"NAME_EN\" TEXT NOT NULL ," + // 2: name_en
                "\"LETTER_CODE\" TEXT NOT NULL );"); // 3: letter_code
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCITY_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCityListBean entity) {
        // Prepared statements are reused across entities, so earlier bindings are cleared before
        // new ones are set.
        stmt.clearBindings();

        // Bind indices start at 1 while Properties ordinals start at 0. Each getter is bound
        // without a null check, so every field must be set before insert or update.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getShort_name());
        stmt.bindString(3, entity.getName_en());
        stmt.bindString(4, entity.getLetter_code());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCityListBean entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getShort_name());
        stmt.bindString(3, entity.getName_en());
        stmt.bindString(4, entity.getLetter_code());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read from the
        // first of them.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBCityListBean readEntity(Cursor cursor, int offset) {
        DBCityListBean entity = new DBCityListBean( //
                cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // short_name
                cursor.getString(offset + 2), // name_en
                cursor.getString(offset + 3) // letter_code
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCityListBean entity, int offset) {
        // Fills an existing instance in place instead of creating a new one; column order matches
        // the constructor version.
        entity.setId(cursor.getString(offset + 0));
        entity.setShort_name(cursor.getString(offset + 1));
        entity.setName_en(cursor.getString(offset + 2));
        entity.setLetter_code(cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(DBCityListBean entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller-supplied id string.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(DBCityListBean entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DBCityListBean entity) {
        // Every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
