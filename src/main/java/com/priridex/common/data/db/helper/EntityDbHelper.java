package com.priridex.common.data.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper that keeps one table per entity class: the table is named after the class, its
 * columns after the class's own non-static, non-transient fields, and the first field is the
 * primary key. A new version drops the tables and creates them again.
 */
public class EntityDbHelper extends SQLiteOpenHelper {

    private final Class<?>[] entityClasses;

    public EntityDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                          Class<?>[] entityClasses) {
        super(context, name, factory, version);
        this.entityClasses = entityClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> entity : entityClasses) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(entity)).append(" (");
            List<Field> fields = columns(entity);
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(' ').append(sqlType(fields.get(i).getType()));
                if (i == 0) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> entity : entityClasses) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(entity));
        }
        onCreate(db);
    }

    public static String tableName(Class<?> entity) {
        return entity.getSimpleName();
    }

    /**
     * The stored fields of an entity, key first, made accessible.
     */
    public static List<Field> columns(Class<?> entity) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entity.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }
}
