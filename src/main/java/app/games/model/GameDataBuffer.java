package app.games.model;

import com.google.android.gms.common.data.DataHolder;

import app.common.data.DataRow;

public class GameDataBuffer extends DataRow {
    public GameDataBuffer(DataHolder dataHolder, int row) {
        super(dataHolder, row);
    }

    public final int getIntOrDefault(String column, int defaultValue) {
        return (!GameColumns.ALL.containsKey(column) || hasNull(column)) ? defaultValue : getInt(column);
    }

    public final String getStringOrNull(String column) {
        if (GameColumns.ALL.containsKey(column) && !hasNull(column)) {
            return getString(column);
        }
        return null;
    }
}
