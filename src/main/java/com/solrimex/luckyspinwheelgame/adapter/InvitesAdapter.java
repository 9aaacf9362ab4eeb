/*
 * Fills a RecyclerView list with invite entries, each row showing a user name, a converted
 * creation date and a round profile picture. onCreateViewHolder inflates the row layout, and the
 * holder looks up its three views once. onBindViewHolder then writes one item's data into them. It
 * loads the icon through Picasso only when a usable URL exists, and it colours the picture border
 * from the item's active flag. The list given to the constructor is kept as passed, and its size
 * is the row count.
 */
package com.solrimex.luckyspinwheelgame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.CircleImageTransform;
import com.squareup.picasso.Picasso;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataMyInvites;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InvitesAdapter extends RecyclerView.Adapter<InvitesAdapter.InvitesViewHolder> {

    /**
     * Read by position in onBindViewHolder, so its order is the order of rows on screen.
     */
    private List<DataMyInvites> items;
    /**
     * Used only as the starting point for Picasso image loads.
     */
    Context context;

    public InvitesAdapter(Context context, List<DataMyInvites> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(InvitesViewHolder holder, final int position) {
        DataMyInvites item = items.get(position);

        holder.userText.setText(item.getName());
        // Concatenating with "" makes a null result show as the text "null" instead of throwing.
        holder.fromDateText.setText("" + GameConfigData.convertDate(item.getCreated()));
        // The icon is loaded only when it is non-null, non-empty and not the literal text "null".
        // Otherwise no load is started and the view shows the default picture.
        if (item.getGameIcon() != null && (!item.getGameIcon().isEmpty()) && (!item.getGameIcon().equals("null"))&&(!item.getGameIcon().equalsIgnoreCase(""))) {
            // The placeholder stays in the view until the download finishes, so a slow load never
            // shows an empty circle.
            Picasso.with(context)
                    .load("" + item.getGameIcon())
                    .transform(new CircleImageTransform())
                    .placeholder(R.drawable.game_default_profile).into(holder.profileImage);
        } else {
            // Also replaces whatever picture a reused holder showed for its previous item.
            holder.profileImage.setImageResource(R.drawable.game_default_profile);
        }

        // The active flag gets the same null, empty and "null" guard. "0" gives a blue border, "1"
        // green, and any other value red. A missing flag gives the view's default colour.
        if (item.getIsActive() != null && (!item.getIsActive().isEmpty()) && (!item.getIsActive().equals("null"))) {

            // The flags are digits, so the case-insensitive compare acts the same as equals.
            if (item.getIsActive().equalsIgnoreCase("0")) {
                holder.profileImage.setBorderColor(Color.parseColor("#083ba1"));
            } else if (item.getIsActive().equalsIgnoreCase("1")) {
                holder.profileImage.setBorderColor(Color.parseColor("#00a651"));
            } else {
                holder.profileImage.setBorderColor(Color.parseColor("#d61d04"));
            }
        } else {
            // A missing or "null" flag gives a black border, so a reused row never keeps the
            // previous item's colour.
            holder.profileImage.setBorderColor(Color.BLACK);
        }

    }

    @Override
    public InvitesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_my_invites, parent, false);

        return new InvitesViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class.
     */

    public class InvitesViewHolder extends RecyclerView.ViewHolder {

        public TextView userText, fromDateText;
        CircleImageView profileImage;

        /**
         * Looking the views up once here spares each bind a search of the row's view tree.
         */
        public InvitesViewHolder(View view) {
            super(view);

            userText = (TextView) view.findViewById(R.id.tv_user);
            fromDateText = (TextView) view.findViewById(R.id.tv_from_date);
            profileImage = (CircleImageView) view.findViewById(R.id.iv_profile);

        }
    }
}
