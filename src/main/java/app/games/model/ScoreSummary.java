package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.games.internal.GamesApiBase;
import app.util.ParcelUtils;

import java.util.Arrays;

/**
 * A level: its number and the scores it spans.
 */
public final class ScoreSummary extends GamesApiBase {
    public static final Parcelable.Creator<ScoreSummary> CREATOR = new ScoreSummaryCreator();
    public final int level;
    public final long minScore;
    public final long maxScore;

    public ScoreSummary(int level, long minScore, long maxScore) {
        this.level = level;
        this.minScore = minScore;
        this.maxScore = maxScore;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScoreSummary)) {
            return false;
        }
        ScoreSummary summary = (ScoreSummary) other;
        return summary.level == level && summary.minScore == minScore && summary.maxScore == maxScore;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{level, minScore, maxScore});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeInt(parcel, 1, level);
        ParcelUtils.writeLong(parcel, 2, minScore);
        ParcelUtils.writeLong(parcel, 3, maxScore);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
