// Stand-in for Mobile Ads' settings manager: initializing it runs the SDK's init-complete task.
package c.d.b.c.i.a;

import android.os.RemoteException;

public class bn2 {
    /** setAdapterCreator */
    public void W0(db creator) throws RemoteException {
    }

    /** initialize */
    public void N0() throws RemoteException {
    }

    /** fetchAppSettings, then runs the task it is handed */
    public void O8(String appId, c.d.b.c.f.b_2<? extends Runnable> onDone) throws RemoteException {
        onDone.value.run();
    }

    /** setRequestConfiguration */
    public void E1(f_2 configuration) throws RemoteException {
    }
}
