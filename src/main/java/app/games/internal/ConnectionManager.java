package app.games.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The connection to the games service: the service's binder, and the popup position kept in sync with it.
 */
public final class ConnectionManager {
    public final IBinder binder;
    public final PopupWindowTracker popupManager;
    private GamesService service;

    public ConnectionManager(IBinder binder) {
        this.binder = binder;
        this.popupManager = new PopupWindowTracker(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public static void logRemoteException(RemoteException e) {
        Log.w("GamesClientImpl", "service died", e);
    }

    public boolean isConnected() {
        return binder != null && binder.isBinderAlive();
    }

    public IInterface getService() {
        if (service == null) {
            service = new GamesServiceProxy(binder);
        }
        return service;
    }

    /** The view has left its window: the service drops the popup position. */
    public void release() {
        if (isConnected()) {
            try {
                ((GamesService) getService()).disconnect();
            } catch (RemoteException e) {
                logRemoteException(e);
            }
        }
    }

    /** Pop-ups show over this view: its position goes to the service now, and again when it attaches or moves. */
    public void setPopupView(View view) {
        View old = popupManager.viewRef != null ? popupManager.viewRef.get() : null;
        if (old != null) {
            old.removeOnAttachStateChangeListener(popupManager);
            old.getViewTreeObserver().removeOnGlobalLayoutListener(popupManager);
        }
        popupManager.viewRef = new WeakReference<>(view);
        view.addOnAttachStateChangeListener(popupManager);
        view.getViewTreeObserver().addOnGlobalLayoutListener(popupManager);
        if (view.isAttachedToWindow()) {
            popupManager.updatePopupPosition(view);
        }
        popupManager.sendPopupPosition();
    }
}
