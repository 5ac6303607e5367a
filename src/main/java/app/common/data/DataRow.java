package app.common.data;

import com.google.android.gms.common.data.DataHolder;

/**
 * One row of a data holder, read by column name.
 */
public class DataRow {
    public final DataHolder dataHolder;
    public final int row;

    public DataRow(DataHolder dataHolder, int row) {
        this.dataHolder = dataHolder;
        this.row = row;
    }

    public final boolean hasNull(String column) {
        return dataHolder.hasNull(column, row);
    }

    public final int getInt(String column) {
        return dataHolder.getInteger(column, row);
    }

    public final String getString(String column) {
        return dataHolder.getString(column, row);
    }
}
