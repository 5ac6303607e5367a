/*
 * Keeps the service informed of where a popup anchor view sits on screen. updatePopupPosition
 * copies the view's display, window token and bounds into a shared WindowInfo. sendPopupPosition
 * pushes that info to the service when a token is known; without a token it sets pendingUpdate, so
 * the next position update sends it. Attach and global layout events trigger updates, and
 * detaching releases the connection and stops listening.
 */
package app.games.internal;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * The tracker that will keep in sync with the Google Play Services with the expected position of popups
 *
 *
 */
public final class PopupWindowTracker implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener
{

    public WindowInfo windowInfo;
    public boolean pendingUpdate = false;
    public ConnectionManager client;
    public WeakReference<View> viewRef;

    public PopupWindowTracker(ConnectionManager connectionManager, int popupConfig)
    {

        client = connectionManager;
        windowInfo = new WindowInfo(popupConfig, null);

    }

    /**
     * View.getDisplay needs API level 17; the annotation only silences the lint check and does not
     * guard older devices.
     */
    @TargetApi(17)
    public final void updatePopupPosition(View view)
    {

        //
        // Display id of the view, or an invalid id when the view has no display.
        //

        Display display = view.getDisplay();
        int displayId = display != null ? display.getDisplayId() : Display.INVALID_DISPLAY;

        IBinder windowToken = view.getWindowToken();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int width = view.getWidth();
        int height = view.getHeight();

        windowInfo.displayId = displayId;
        windowInfo.windowToken = windowToken;
        windowInfo.left = location[0];
        windowInfo.top = location[1];
        // Bounds are in window coordinates: location (10, 20) with a 100 by 50 view gives left 10,
        // top 20, right 110 and bottom 70.
        windowInfo.right = location[0] + width;
        windowInfo.bottom = location[1] + height;

        // Sends only when an earlier send was deferred for lack of a token; otherwise the new
        // bounds wait for an explicit sendPopupPosition call.
        if (pendingUpdate)
        {
            sendPopupPosition();
        }

    }

    public final void sendPopupPosition()
    {

        IBinder windowToken = windowInfo.windowToken;
        if (windowToken != null)
        {
            Bundle bundle = windowInfo.toBundle();
            if (client.isConnected())
            {
                try
                {
                    ((GamesService) client.getService()).setPopupWindowInfo(windowToken, bundle);
                } catch (RemoteException e)
                {
                    ConnectionManager.logRemoteException(e);
                }
            }
            // The flag is cleared once a token exists, whether or not the client was connected.
            pendingUpdate = false;
        } else
        {
            pendingUpdate = true;
        }

    }

    @Override
    public final void onGlobalLayout()
    {

        // onGlobalLayout does nothing until viewRef holds a view that has not been collected.
        if (viewRef == null)
        {
            return;
        }

        View v = viewRef.get();
        if (v == null)
        {
            return;
        }

        updatePopupPosition(v);

    }

    @Override
    public final void onViewAttachedToWindow(View v)
    {

        updatePopupPosition(v);

    }

    @Override
    public final void onViewDetachedFromWindow(View v)
    {

        client.release();
        v.removeOnAttachStateChangeListener(this);

    }


}
