package app.games.model;

import android.os.Parcelable;

import app.common.data.DataEntity;

public interface ParcelableEntity extends Parcelable, DataEntity<app.games.model.ParcelableEntity> {
    int getFriendsListVisibilityStatus();
}
