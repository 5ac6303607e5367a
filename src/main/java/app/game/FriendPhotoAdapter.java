/*
 * Adapter that turns a list of PlayerInfo entries into rows showing each player's name and photo.
 * For every position getView inflates a fresh row from the layout given at construction and fills
 * it from that item, with photos loaded through Picasso.
 */
package app.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.norrezo.twentyninelite.R;

import java.util.ArrayList;

public class FriendPhotoAdapter extends ArrayAdapter<PlayerInfo> {

    public Activity activity;
    public int layoutResource;

    public FriendPhotoAdapter(Activity act, int resource, ArrayList<PlayerInfo> arrayList) {
        super(act, resource, arrayList);
        activity = act;
        layoutResource = resource;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = getItem(position).name;
        String imageLink = getItem(position).photoUrl;
        View view = LayoutInflater.from(activity).inflate(layoutResource, parent,false);
        ImageView p = view.findViewById(R.id.friendspic2);
        TextView n = view.findViewById(R.id.name2);
        n.setText(name);
        // Only an image view that starts without a drawable gets a photo; a null photoUrl falls
        // back to the bundled guest image instead of a network load.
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
