package app.games.model;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

import app.common.data.DataEntity;
import app.games.internal.stats.StatsInfo;

public interface GameData extends Parcelable, DataEntity<app.games.model.GameData> {
    String getDisplayName();

    @Deprecated
    int getAchievementCount();

    @Deprecated
    @KeepName
    String getIconImageUrl();

    @Deprecated
    @KeepName
    String getHiResImageUrl();

    Uri getFeaturedImageUri();

    @Deprecated
    @KeepName
    String getBannerImagePortraitUrl();

    @Deprecated
    @KeepName
    String getBannerImageLandscapeUrl();

    ParcelableEntity getOwner();

    long getCreationTime();

    long getExpirationTime();

    Uri getCoverUri();

    String getSubtitle();

    @Deprecated
    long getLastUpdatedTimestamp();

    String getTitle();

    StatsInfo getStatsInfo();

    String getSlug();

    Uri getHeroImageUri();

    boolean isAvailable();

    boolean isFeatured();

    String getName();

    ProfileInfo getProfileInfo();

    Uri getCoverImageUri();

    TimeRange getTimeRange();
}
