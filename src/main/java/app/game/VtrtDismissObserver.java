package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.vtrt;

public class VtrtDismissObserver implements DialogInterface.OnDismissListener{

    public final vtrt host;

    public VtrtDismissObserver(vtrt host)
    {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface d) {
    }
}
