package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.vtrt;

public class VtrtClickHandler implements DialogInterface.OnClickListener{

    public final vtrt host;

    public VtrtClickHandler(vtrt host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
