/*
 * Binds a list of invited users to RecyclerView rows. Each row shows the user's name, a join date
 * formatted by GameConfigData.convertDate, and a circular profile picture loaded with Picasso. The
 * picture's border colour shows the user's IsActive value. The adapter keeps a reference to the
 * list it is given, so rows read whatever that list holds when they are bound.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataMyInvites;
import com.solrimex.luckyspinwheelgame.gameutils.CircleImageTransform;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LuckySpinWheelMyCircleAdapter extends RecyclerView.Adapter<LuckySpinWheelMyCircleAdapter.MyViewHolder> {

    Context context;
    /**
     * Rows are read from this list by position, and its size sets the row count, so it must not be
     * null.
     */
    private List<DataMyInvites> listMyTeam;

    public LuckySpinWheelMyCircleAdapter(Context context,List<DataMyInvites> listMyTeam) {
        this.listMyTeam = listMyTeam;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_my_invites, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes the list directly; it is in range because getItemCount returns the
        // same list's size.
        final DataMyInvites dataLeaderBoard = listMyTeam.get(position);
        holder.tv_user.setText(dataLeaderBoard.getName());
        // Concatenating with "" makes sure setText receives a String whatever convertDate returns.
        holder.tv_from_date.setText(""+ GameConfigData.convertDate(dataLeaderBoard.getCreated()));

        // The image is only requested when the icon is usable, covering null, empty and the
        // literal text "null". Otherwise the row shows the default picture, not that of a recycled row.
        if (dataLeaderBoard.getIcon() != null && !dataLeaderBoard.getIcon().isEmpty() && !dataLeaderBoard.getIcon().equals("null") && !dataLeaderBoard.getIcon().equalsIgnoreCase("")) {
            // The placeholder shows the default picture while the download runs, and
            // CircleImageTransform crops the result before it reaches the view.
            Picasso.with(context).load("" + dataLeaderBoard.getIcon()).transform(new CircleImageTransform()).placeholder(R.drawable.game_default_profile).into(holder.iv_profile);
        } else {
            // Cancelling first stops a still-pending load started for a recycled row from
            // finishing later and replacing the default picture set on the next line.
            Picasso.with(context).cancelRequest(holder.iv_profile);
            holder.iv_profile.setImageResource(R.drawable.game_default_profile);
        }

        // When getIsActive is null, empty or "null" the border takes the view's default colour, not
        // that of a recycled row. "0" and "1" get their own colours and any other value gets the third.
        if(dataLeaderBoard.getIsActive()!= null && !dataLeaderBoard.getIsActive().isEmpty() && !dataLeaderBoard.getIsActive().equals("null")){
            if(dataLeaderBoard.getIsActive().equalsIgnoreCase("0")){
                holder.iv_profile.setBorderColor(Color.parseColor("#083ba1"));
            }else if(dataLeaderBoard.getIsActive().equalsIgnoreCase("1")){
                holder.iv_profile.setBorderColor(Color.parseColor("#00a651"));
            }else{
                holder.iv_profile.setBorderColor(Color.parseColor("#d61d04"));
            }
        } else {
            holder.iv_profile.setBorderColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        // Item count equals the list size, which keeps each bound position a valid index into
        // listMyTeam.
        return listMyTeam.size();
    }

    /**
     * Looks up the row's views once, so binding a recycled row does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user,tv_from_date;
        /**
         * Typed as CircleImageView because onBindViewHolder calls setBorderColor, which a plain
         * ImageView lacks.
         */
        CircleImageView iv_profile;

        public MyViewHolder(View view) {
            super(view);
            tv_user = (TextView) view.findViewById(R.id.tv_user);
            tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
            iv_profile = (CircleImageView)view.findViewById(R.id.iv_profile);
        }
    }
}
