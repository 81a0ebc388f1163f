// Stand-in for SmartTable (com.bin.david.form), which no registry serves: one column, read from a field
// marked with @SmartColumn; r() is its id.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column {

    private final Field field;
    private final String name;
    private final int id;

    public Column(Field field, String name, int id) {
        this.field = field;
        this.name = name;
        this.id = id;
    }

    /** The column's id from its @SmartColumn. */
    public int r() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The field's value in the given row as text; empty for null. */
    public String value(Object row) {
        try {
            Object v = field.get(row);
            return v == null ? "" : String.valueOf(v);
        } catch (IllegalAccessException e) {
            return "";
        }
    }
}
