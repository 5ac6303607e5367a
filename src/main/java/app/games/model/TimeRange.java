package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.games.internal.GamesApiBase;

import app.util.ParcelUtils;

import java.util.Arrays;

public final class TimeRange extends GamesApiBase {
    public static final Parcelable.Creator<TimeRange> CREATOR = new ScoreRangeCreator();
    public final long startTime;
    public final long endTime;
    public final ScoreSummary startPoint;
    public final ScoreSummary endPoint;

    public TimeRange(long startTime, long endTime, ScoreSummary startPoint, ScoreSummary endPoint) {
        ParcelUtils.checkArgument(startTime != -1);
        ParcelUtils.checkNotNull(startPoint);
        ParcelUtils.checkNotNull(endPoint);
        this.startTime = startTime;
        this.endTime = endTime;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TimeRange)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        TimeRange timeRange = (TimeRange) other;
        return ParcelUtils.equal(this.startTime, timeRange.startTime) && ParcelUtils.equal(this.endTime, timeRange.endTime) && ParcelUtils.equal(this.startPoint, timeRange.startPoint) && ParcelUtils.equal(this.endPoint, timeRange.endPoint);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.startTime), Long.valueOf(this.endTime), this.startPoint, this.endPoint});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeLong(parcel, 1, this.startTime);
        ParcelUtils.writeLong(parcel, 2, this.endTime);
        ParcelUtils.writeParcelable(parcel, 3, this.startPoint, flags, false);
        ParcelUtils.writeParcelable(parcel, 4, this.endPoint, flags, false);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
