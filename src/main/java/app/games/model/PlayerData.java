package app.games.model;

import android.net.Uri;
import android.os.Parcelable;

import app.common.data.DataEntity;

public interface PlayerData extends Parcelable, DataEntity<app.games.model.PlayerData> {
    String getAvatarUrl();

    boolean canUpdate();

    boolean isOnline();

    String getLocale();

    boolean isHidden();

    boolean isActive();

    String getNickname();

    Uri getAvatarUri();

    String getPlayerId();

    boolean isProfileVisible();

    boolean isRestricted();

    Uri getBannerUri();

    boolean isEnabled();

    Uri getHiResUri();

    String getDescription();

    String getDisplayName();

    boolean isMuted();

    String getStatus();

    int getLevel();

    int getScore();

    String getProfileUrl();
}
