package app.game;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PopupWindow popup;

    public DismissClickListener2(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
