package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.vtrt;

public class VtrtDismissHandler implements DialogInterface.OnDismissListener{

    public final vtrt host;

    public VtrtDismissHandler(vtrt host)
    {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface d) {
    }
}
