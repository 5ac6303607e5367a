/*
 * Adapter that renders each PlayerInfo as a row with name, coloured status text and photo. For
 * every position getView inflates a new row from the constructor's layout, fills it from that
 * item, and loads the photo through Picasso when a URL is present.
 */
package app.game;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.norrezo.twentyninelite.R;

import java.util.ArrayList;

public class FriendStatusAdapter extends ArrayAdapter<PlayerInfo> {

    public Activity activity;
    public int layoutResource;

    public FriendStatusAdapter(Activity act, int resource, ArrayList<PlayerInfo> arrayList) {
        super(act, resource, arrayList);
        activity = act;
        layoutResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = getItem(position).name;
        String status = getItem(position).status;
        String imageLink = getItem(position).photoUrl;
        View view = LayoutInflater.from(activity).inflate(layoutResource, parent,false);
        ImageView p = view.findViewById(R.id.friendspic);
        TextView n = view.findViewById(R.id.name);
        TextView s = view.findViewById(R.id.status);
        n.setText(name);
        s.setText(status);
        // Status is matched exactly and case-sensitively: PLAYING is green, ONLINE yellow, OFFLINE
        // red, and any other text keeps the layout's default colour.
        if (status.equals("PLAYING")) {
            s.setTextColor(Color.GREEN);
        }else if(status.equals("ONLINE")) {
            s.setTextColor(Color.YELLOW);
        }else if(status.equals("OFFLINE")) {
            s.setTextColor(Color.RED);
        }
        // A null photoUrl shows the bundled guest image; otherwise Picasso loads the URL into the
        // image view.
        if (p.getDrawable() == null) {
            if (imageLink != null) {
                Picasso.get().load(imageLink).into(p, null);
            }else {
                p.setImageDrawable(activity.getDrawable(R.drawable.guestuser));
            }
        }
        return view;
    }
}
