// Stand-in for GMS's DataHolder: rows of values under named columns, as the games service answers them.
package com.google.android.gms.common.data;

import java.util.Arrays;
import java.util.List;

public final class DataHolder {
    private final List<String> columns;
    private final Object[][] rows;

    public DataHolder(String[] columns, Object[][] rows) {
        this.columns = Arrays.asList(columns);
        this.rows = rows;
    }

    private Object value(String column, int row) {
        int index = columns.indexOf(column);
        if (index < 0) throw new IllegalArgumentException("No such column: " + column);
        return rows[row][index];
    }

    public boolean hasNull(String column, int row) {
        return value(column, row) == null;
    }

    public int getInteger(String column, int row) {
        return ((Number) value(column, row)).intValue();
    }

    public String getString(String column, int row) {
        return (String) value(column, row);
    }
}
