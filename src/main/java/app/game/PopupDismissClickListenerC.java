package app.game;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListenerC implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupDismissClickListenerC(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
