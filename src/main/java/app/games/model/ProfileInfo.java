package app.games.model;

import android.os.Parcelable;

import app.common.data.DataEntity;

public interface ProfileInfo extends Parcelable, DataEntity<app.games.model.ProfileInfo> {
    int getRank();

    String getDisplayTitle();

    String getCategory();

    String getSummary();
}
