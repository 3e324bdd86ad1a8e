/*
 * Stores plain objects in SQLite through reflection, using the table name and field list that
 * EntityDbHelper derives from the class. The constructor fixes both once. insert turns each field
 * into a column value, getAll rebuilds objects from rows through the no-argument constructor, and
 * delete and clear remove rows. Booleans are written as 0 or 1 and read back as nonzero, so both
 * directions must change together.
 */
package com.priridex.common.data.db.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priridex.common.data.db.helper.EntityDbHelper;
import com.priridex.common.store.RecordStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * RecordStore over an EntityDbHelper table of T. Records are keyed by T's first field: insert
 * replaces the record with the same key, getAll lists the latest inserted first, and delete takes
 * a record or a key.
 */
public class BaseRecordStore<T> implements RecordStore<T> {

    private final EntityDbHelper helper;
    private final Class<T> entity;
    private final String table;
    /**
     * Already made accessible by columns(); index 0 is the key column, so delete needs at least
     * one stored field.
     */
    private final List<Field> fields;

    public BaseRecordStore(EntityDbHelper helper, Class<T> entity) {
        this.helper = helper;
        this.entity = entity;
        this.table = EntityDbHelper.tableName(entity);
        this.fields = EntityDbHelper.columns(entity);
    }

    @Override
    public long insert(T record) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(record);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    // true becomes 1 and false 0, matching the INTEGER column.
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    // Float is widened to double, so REAL columns get one value type.
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    // Any other type, such as a char or an enum, is stored as its toString text.
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // CONFLICT_REPLACE drops the row with the same key and inserts a new one with a new rowid,
        // so a re-inserted record leads getAll. The result is the new rowid, or -1 when the insert
        // fails.
        return helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public <E> void delete(E record) {
        Object key = record;
        // A T is reduced to its key field; any other argument is the key itself, so delete(42L)
        // removes the row whose key is 42.
        if (entity.isInstance(record)) {
            try {
                key = fields.get(0).get(record);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        helper.getWritableDatabase().delete(table, fields.get(0).getName() + " = ?", new String[]{String.valueOf(key)});
    }

    @Override
    public void clear() {
        // A null where clause deletes every row but keeps the table.
        helper.getWritableDatabase().delete(table, null, null);
    }

    @Override
    public List<T> getAll() {
        List<T> records = new ArrayList<>();
        // Newest rowid first, so the latest insert comes first.
        Cursor cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; a failure here is rethrown as
                // IllegalStateException below.
                T record = entity.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    // A missing or NULL column leaves the field at its constructor value.
                    if (column < 0 || cursor.isNull(column)) {
                        continue;
                    }
                    // Only String, double, float, int, long and boolean fields, boxed or not, are
                    // set; a field of any other type keeps its constructor value.
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(record, cursor.getString(column));
                    } else if (type == double.class || type == Double.class) {
                        field.set(record, cursor.getDouble(column));
                    } else if (type == float.class || type == Float.class) {
                        field.set(record, cursor.getFloat(column));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(record, cursor.getInt(column));
                    } else if (type == long.class || type == Long.class) {
                        field.set(record, cursor.getLong(column));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(record, cursor.getInt(column) != 0);
                    }
                }
                records.add(record);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed in finally, so a failing row still releases the cursor.
            cursor.close();
        }
        return records;
    }
}
