/*
 * Maps Phone entities to the PHONE table and back. Properties fixes each field's column ordinal
 * and name, and createTable writes the matching DDL. bindValues fills a statement from an entity
 * and readEntity copies a cursor row back, so all three must keep the same column order. The long
 * key lives in _id and is written back into the entity after an insert.
 */
package com.qy13.express.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.qy13.express.bean.Phone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHONE", in the shape greenDAO's generator emits.
 */
public class PhoneDao extends AbstractDao<Phone, Long> {

    public static final String TABLENAME = "PHONE";

    /**
     * Ordinal 0 is the primary key _id; ordinals 1 to 7 are the text columns, in the same order as
     * the DDL, the bind loop and the cursor reads.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Area = new Property(2, String.class, "area", false, "AREA");
        public final static Property NumOne = new Property(3, String.class, "numOne", false, "NUM_ONE");
        public final static Property NumTwo = new Property(4, String.class, "numTwo", false, "NUM_TWO");
        public final static Property Devider = new Property(5, String.class, "devider", false, "DEVIDER");
        public final static Property Nu = new Property(6, String.class, "nu", false, "NU");
        public final static Property TmplID = new Property(7, String.class, "tmplID", false, "TMPL_ID");
    }

    public PhoneDao(DaoConfig config) {
        super(config);
    }

    public PhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PHONE\" TEXT," +
                "\"AREA\" TEXT," +
                "\"NUM_ONE\" TEXT," +
                "\"NUM_TWO\" TEXT," +
                "\"DEVIDER\" TEXT," +
                "\"NU\" TEXT," +
                "\"TMPL_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Phone entity) {
        // Clearing first matters because a null field is skipped rather than bound, and it must
        // not keep the value a reused statement held for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so it goes in as NULL and the INTEGER PRIMARY KEY
            // AUTOINCREMENT column assigns the key.
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getPhone(), entity.getArea(), entity.getNumOne(), entity.getNumTwo(),
                entity.getDevider(), entity.getNu(), entity.getTmplID()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Bind indexes start at 1 and index 1 is the id, so values[i] goes to parameter i
                // + 2; for example getPhone at i = 0 binds to 2 and getTmplID at i = 6 binds to 8.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Phone entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Phone readEntity(Cursor cursor, int offset) {
        Phone entity = new Phone();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Phone entity, int offset) {
        // Each column is read at offset plus its Properties ordinal, and a SQL NULL becomes a Java
        // null rather than 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumOne(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumTwo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDevider(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNu(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTmplID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Phone entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates and deletes by
        // key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Phone entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Phone entity) {
        // An entity counts as stored only once its id is set; unlike getKey, this does not guard
        // against a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
