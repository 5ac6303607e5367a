package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;

/**
 * Where pop-ups show: their gravity, and the window and bounds of the view they show over.
 */
public final class WindowInfo {
    public int value;
    public IBinder windowToken;
    public int displayId = Display.INVALID_DISPLAY;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public WindowInfo(int gravity, IBinder windowToken) {
        this.value = gravity;
        this.windowToken = windowToken;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("popupLocationInfo.gravity", value);
        bundle.putInt("popupLocationInfo.displayId", displayId);
        bundle.putInt("popupLocationInfo.left", left);
        bundle.putInt("popupLocationInfo.top", top);
        bundle.putInt("popupLocationInfo.right", right);
        bundle.putInt("popupLocationInfo.bottom", bottom);
        return bundle;
    }
}
