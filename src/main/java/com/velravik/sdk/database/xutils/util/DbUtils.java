/*
 * Every public method first goes through tableOf, which builds the reflective Table of a class
 * once for the whole app and runs its CREATE TABLE IF NOT EXISTS once per instance. Table turns an
 * entity's fields into ContentValues for insert and update, and turns cursor rows back into new
 * entities. Queries come from Selector and WhereBuilder, with their values bound as parameters.
 * SQLite failures come out as DbException, except where noted below.
 */
package com.velravik.sdk.database.xutils.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores entity objects in an SQLite database, one table per class. The table is named after the
 * class's simple name in lower case and has one column per instance field of a plain type
 * (String, number, boolean, byte[]), named like the field. A field "id" or "_id" is the primary
 * key; an int or long one is numbered by SQLite on save. Tables are created on first use. One
 * instance is kept per database name.
 */
public class DbUtils {

    /**
     * Used by create(Context) together with version 1 and no upgrade listener.
     */
    private static final String DEFAULT_DB_NAME = "xUtils.db";
    /**
     * Keyed by database name alone. A second create with the same name but another version or
     * listener returns the first instance unchanged. Access is guarded by the class lock.
     */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    /**
     * Shared by all instances, since the mapping depends only on the class; guarded by
     * synchronized (TABLES).
     */
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private final String dbName;
    private final SQLiteOpenHelper helper;
    /**
     * Not final because onUpgrade points it at the database being upgraded, so the listener's
     * calls through this DbUtils reach it. The constructor then sets it again from
     * getWritableDatabase.
     */
    private SQLiteDatabase database;
    /**
     * Per instance, because each database file needs its own CREATE. contains and add are separate
     * steps, so two threads may both run the CREATE, which IF NOT EXISTS makes harmless.
     */
    private final Set<String> checkedTables = Collections.synchronizedSet(new HashSet<String>());

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(Context context, String dbName, int version, final DbUpgradeListener listener) {
        this.dbName = dbName;
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                dbName, null, version) {
            // Left empty because tables are created when first used, in tableOf.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Without a listener an upgrade changes nothing, and existing tables keep their
                // old columns.
                if (listener != null) {
                    database = db;
                    listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                }
            }
        };
        // Opens the file now, so onCreate or onUpgrade runs inside the constructor, before create
        // returns.
        database = helper.getWritableDatabase();
    }

    public static DbUtils create(Context context) {
        return create(context, DEFAULT_DB_NAME, 1, null);
    }

    /**
     * Example: create(ctx, "a.db", 2, l) twice gives the same object, and the second version and
     * listener are ignored.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = INSTANCES.get(dbName);
        if (db == null) {
            db = new DbUtils(context, dbName, dbVersion, listener);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    public void close() {
        synchronized (DbUtils.class) {
            // Removed first, so a later create with this name opens a new instance instead of
            // returning the closed one.
            INSTANCES.remove(dbName);
        }
        helper.close();
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            // SQLiteException is a subclass of SQLException, so SQLite errors land here.
            throw new DbException(e);
        }
    }

    /** Inserts the entity; a numbered id is written back into it. */
    public void save(Object entity) throws DbException {
        // Builds the table on first use, which may throw DbException before anything is written.
        Table table = tableOf(entity.getClass());
        ContentValues values = table.values(entity, null);
        Object idValue = table.id == null ? null : table.get(table.id, entity);
        // A numbered id left at null or 0 is dropped from the values so SQLite picks the key. Any
        // other value, such as 5, is inserted as it is. The cast holds because autoId is only set
        // for int or long fields.
        if (table.autoId && (idValue == null || ((Number) idValue).longValue() == 0)) {
            values.remove(table.id.getName());
        }
        try {
            // A duplicate key or other constraint failure throws SQLException here and becomes
            // DbException.
            long rowId = database.insertOrThrow(table.quotedName(), null, values);
            // Only when the id was dropped is the new row id written back. Example: a long id of 0
            // saved as row 7 leaves the entity with id 7.
            if (table.autoId && !values.containsKey(table.id.getName())) {
                table.set(table.id, entity, rowId);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes the given columns (all when none are given) of the row with the entity's id. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = tableOf(entity.getClass());
        // Without an id field no row can be picked, so this fails before touching the database.
        if (table.id == null) {
            throw new DbException("no id field in " + entity.getClass().getName());
        }
        Object id = table.get(table.id, entity);
        // The id is bound through String.valueOf. A null id gives "id" IS NULL, which updates
        // every row whose id is null.
        update(entity, WhereBuilder.b(table.id.getName(), "=", id), updateColumnNames);
    }

    /** Writes the given columns (all when none are given) of the entity into every matching row. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        Table table = tableOf(entity.getClass());
        // Names that match no column are skipped. If none match, the values are empty and
        // SQLiteDatabase.update throws IllegalArgumentException, not DbException.
        ContentValues values = table.values(entity, updateColumnNames);
        // Writing all columns leaves the key out, so the row keeps its id. A key listed by name is
        // written.
        if (table.id != null && (updateColumnNames == null || updateColumnNames.length == 0)) {
            values.remove(table.id.getName());
        }
        try {
            // A null where updates every row of the table, and a where that matches no row changes
            // nothing without an error.
            database.update(table.quotedName(), values,
                    whereBuilder == null ? null : whereBuilder.toSql(),
                    whereBuilder == null ? null : whereBuilder.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void updateAll(List<?> entities, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        // All or nothing: if any update throws, setTransactionSuccessful is skipped and
        // endTransaction rolls every update back. Each entity is written through the same where,
        // so rows it matches end with the last entity's values.
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                update(entity, whereBuilder, updateColumnNames);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The first row the selector finds, or null. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // Reads every matching row into the list before taking the first, unless the selector sets
        // a limit.
        List<Object> list = query(selector.getEntityType(), selector);
        return list.isEmpty() ? null : (T) list.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        // No where and no order, so rows come back in the order SQLite returns them.
        return (List<T>) query(entityType, Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector.getEntityType(), selector);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        Table table = tableOf(entityType);
        try {
            // A null where deletes every row of the table.
            database.delete(table.quotedName(),
                    whereBuilder == null ? null : whereBuilder.toSql(),
                    whereBuilder == null ? null : whereBuilder.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Selector selector) throws DbException {
        // Only the selector's where terms are used; its order and limit play no part in the
        // delete.
        delete(selector.getEntityType(), selector.getWhere());
    }

    private List<Object> query(Class<?> entityType, Selector selector) throws DbException {
        Table table = tableOf(entityType);
        // The bare table name is passed because toSql adds the quotes.
        String sql = selector.toSql(table.name);
        String[] args = selector.getWhere() == null ? null : selector.getWhere().getArgs();
        List<Object> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Args are null when there is no where, which rawQuery takes as no parameters.
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                result.add(table.read(cursor));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            // The cursor is closed even when reading an entity throws; that DbException still
            // propagates.
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Builds the Table once per class for the whole app, under the TABLES lock.
     */
    private Table tableOf(Class<?> type) throws DbException {
        Table table;
        synchronized (TABLES) {
            table = TABLES.get(type);
            if (table == null) {
                table = new Table(type);
                TABLES.put(type, table);
            }
        }
        // Checked by table name, so classes with the same simple name share one table and its
        // first layout. A class with no storable fields makes an empty column list, and that
        // CREATE fails as DbException on every call, since the name is never marked as done.
        if (!checkedTables.contains(table.name)) {
            execNonQuery(table.createSql());
            checkedTables.add(table.name);
        }
        return table;
    }

    /** How one entity class maps to its table. */
    private static class Table {
        final String name;
        /**
         * Insertion order is kept, so the class's own fields come before its superclasses' fields,
         * both in the CREATE and in reads.
         */
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field id;
        /**
         * True for int, long, Integer or Long ids; such an id gets AUTOINCREMENT and the
         * write-back in save.
         */
        boolean autoId;
        final Class<?> type;

        Table(Class<?> type) {
            this.type = type;
            // Example: class UserInfo maps to table "userinfo".
            name = type.getSimpleName().toLowerCase();
            // Walks from the class up to, but not including, Object. The containsKey check lets a
            // subclass field hide a superclass field with the same name.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Skips static, transient and synthetic fields, such as an inner class's link
                    // to its outer instance, and types sqlType rejects, such as List or char.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null || columns.containsKey(f.getName())) {
                        continue;
                    }
                    // Lets private fields be read and written through reflection.
                    f.setAccessible(true);
                    columns.put(f.getName(), f);
                    // The first id or _id met becomes the key. getDeclaredFields lists fields in
                    // no set order, so with both names in one class either may win.
                    if (id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        id = f;
                        Class<?> t = f.getType();
                        autoId = t == int.class || t == long.class || t == Integer.class || t == Long.class;
                    }
                }
            }
        }

        String quotedName() {
            return '"' + name + '"';
        }

        /**
         * Example: class Note { long id; String text; } gives CREATE TABLE IF NOT EXISTS "note"
         * ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "text" TEXT).
         */
        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName()).append(" (");
            boolean firstCol = true;
            for (Field f : columns.values()) {
                if (!firstCol) sb.append(", ");
                firstCol = false;
                sb.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
                if (f == id) {
                    sb.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sb.append(')').toString();
        }

        /**
         * Byte, char and every other type give null, so they never become columns.
         */
        static String sqlType(Class<?> t) {
            if (t == String.class) return "TEXT";
            if (t == byte[].class) return "BLOB";
            if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
            if (t == int.class || t == long.class || t == short.class || t == boolean.class
                    || t == Integer.class || t == Long.class || t == Short.class || t == Boolean.class) return "INTEGER";
            return null;
        }

        /**
         * A null or empty only list writes all columns. The byte[] cast in the last branch holds
         * because sqlType limits columns to the types tested before it.
         */
        ContentValues values(Object entity, String[] only) throws DbException {
            ContentValues cv = new ContentValues();
            List<String> wanted = only == null || only.length == 0 ? null : Arrays.asList(only);
            for (Field f : columns.values()) {
                if (wanted != null && !wanted.contains(f.getName())) continue;
                Object v = get(f, entity);
                String key = f.getName();
                if (v == null) cv.putNull(key);
                else if (v instanceof String) cv.put(key, (String) v);
                else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Integer || v instanceof Short) cv.put(key, ((Number) v).intValue());
                else if (v instanceof Long) cv.put(key, (Long) v);
                else if (v instanceof Number) cv.put(key, ((Number) v).doubleValue());
                else cv.put(key, (byte[]) v);
            }
            return cv;
        }

        /**
         * Needs a no-argument constructor of any visibility; without one, the reflection error
         * comes out as DbException.
         */
        Object read(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                entity = ctor.newInstance();
            } catch (Exception e) {
                throw new DbException(e);
            }
            for (Field f : columns.values()) {
                int i = cursor.getColumnIndex(f.getName());
                // A column missing from the result or holding NULL leaves the field at its
                // default, so set never gets null.
                if (i < 0 || cursor.isNull(i)) continue;
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) v = cursor.getString(i);
                else if (t == byte[].class) v = cursor.getBlob(i);
                else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) != 0;
                else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
                else if (t == long.class || t == Long.class) v = cursor.getLong(i);
                else if (t == short.class || t == Short.class) v = cursor.getShort(i);
                else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                else v = cursor.getDouble(i);
                set(f, entity, v);
            }
            return entity;
        }

        Object get(Field f, Object entity) throws DbException {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void set(Field f, Object entity, Object value) throws DbException {
            try {
                // Field.set does not narrow long to int, so a row id bound for an int field is
                // converted first. Example: 7L becomes 7, while 2147483648L wraps to -2147483648.
                if (value instanceof Long && (f.getType() == int.class || f.getType() == Integer.class)) {
                    value = ((Long) value).intValue();
                }
                f.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
