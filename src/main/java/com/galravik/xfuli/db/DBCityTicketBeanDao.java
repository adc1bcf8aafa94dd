/*
 * Maps DBCityTicketBean to the DBCITY_TICKET_BEAN table through greenDAO, keyed by the String id.
 * Column positions must agree everywhere they are used: Properties ordinals 0–3, the CREATE TABLE
 * column list, statement bind indices 1–4 and cursor offsets +0 to +3. DaoSession creates this DAO
 * with a cloned config, and DBCityTicketDao calls it through static wrappers.
 */
package com.galravik.xfuli.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBCityTicketBeanDao extends AbstractDao<DBCityTicketBean, String> {

    public static final String TABLENAME = "DBCITY_TICKET_BEAN";

    /**
     * Properties of entity DBCityTicketBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset, and the true flag makes Id the primary key
         * used by load and deleteByKey.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Short_name = new Property(1, String.class, "short_name", false, "SHORT_NAME");
        public final static Property Name_en = new Property(2, String.class, "name_en", false, "NAME_EN");
        public final static Property Letter_code = new Property(3, String.class, "letter_code", false, "LETTER_CODE");
    }

    public DBCityTicketBeanDao(DaoConfig config) {
        super(config);
    }

    public DBCityTicketBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table causes no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is NOT NULL TEXT, and the ID column rejects duplicates, so repeated ids
        // cannot be inserted twice.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCITY_TICKET_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"SHORT_NAME\" TEXT NOT NULL ," + // 1: short_name
                "\"NAME_EN\" TEXT NOT NULL ," + // 2: name_en
                "\"LETTER_CODE\" TEXT NOT NULL );"); // 3: letter_code
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCITY_TICKET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCityTicketBean entity) {
        // The statement is reused between rows, so leftover bindings are cleared first.
        stmt.clearBindings();

        // Positions start at 1 here but at 0 in Properties. All four values are bound without null
        // checks, so every field must be filled in.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getShort_name());
        stmt.bindString(3, entity.getName_en());
        stmt.bindString(4, entity.getLetter_code());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCityTicketBean entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getShort_name());
        stmt.bindString(3, entity.getName_en());
        stmt.bindString(4, entity.getLetter_code());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks the first column of this entity in the cursor, which holds the key.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBCityTicketBean readEntity(Cursor cursor, int offset) {
        DBCityTicketBean entity = new DBCityTicketBean( //
                cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // short_name
                cursor.getString(offset + 2), // name_en
                cursor.getString(offset + 3) // letter_code
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCityTicketBean entity, int offset) {
        // Overwrites every field of the given instance from the cursor, using the same offsets as
        // the constructor version.
        entity.setId(cursor.getString(offset + 0));
        entity.setShort_name(cursor.getString(offset + 1));
        entity.setName_en(cursor.getString(offset + 2));
        entity.setLetter_code(cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(DBCityTicketBean entity, long rowId) {
        // The key stays the id string, and the SQLite rowId is not used.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(DBCityTicketBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DBCityTicketBean entity) {
        // Throws on every call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
