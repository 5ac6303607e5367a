package app.games.model;

import com.google.android.gms.common.data.DataHolder;

import app.common.data.DataRow;

public class GameDataBuffer extends DataRow {
    public GameDataBuffer(DataHolder dataHolder, int i) {
        super(dataHolder, i);
    }

    public final int getIntOrDefault(String str, int defaultValue) {
        return (!GameColumns.ALL.containsKey(str) || hasNull(str)) ? defaultValue : getInt(str);
    }

    public final String getStringOrNull(String str) {
        if (GameColumns.ALL.containsKey(str) && !hasNull(str)) {
            return getString(str);
        }
        return null;
    }
}
