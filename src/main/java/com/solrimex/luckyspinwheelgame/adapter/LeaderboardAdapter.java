/*
 * Shows a ranked player list in a RecyclerView, with one row per balance record giving name, coin
 * total, rank number, join date and an icon. The type string from the constructor picks the same
 * icon for every row. The values "3", "ff", "cp", "pt", "uc" and "rd" each map to their own
 * drawable, and any other value, the default "0" included, falls through to the spin icon. Rank
 * comes from list position, so the caller must pass the list already in leaderboard order.
 */
package com.solrimex.luckyspinwheelgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.model.UserBalance;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.TopPlayerViewHolder> {

    private List<UserBalance> items;
    Context context;
    /**
     * The constructor replaces this default; a null type makes type.equals throw
     * NullPointerException on the first bind.
     */
    String type = "0";

    public LeaderboardAdapter(Context context, List<UserBalance> items, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(TopPlayerViewHolder holder, final int position) {
        UserBalance item = items.get(position);

        holder.userText.setText(item.getUserName());
        // Prefixing "" turns the balance into text whatever its numeric type.
        holder.balanceText.setText("" + item.getTotalCoinBalance());
        // Rank is one-based, so the item at index 0 shows "1" and index 9 shows "10".
        holder.numberText.setText("" + (position + 1));
        // The compare is case-sensitive, so a type of "FF" gets the spin icon, not the "ff" one.
        if (type.equals("3")){
            holder.typeImage.setBackgroundResource(R.drawable.game_ic_coin);
        }else  if (type.equals("ff")){
            holder.typeImage.setBackgroundResource(R.drawable.ic_new_ff);
        }
        else  if (type.equals("cp")){
            holder.typeImage.setBackgroundResource(R.drawable.ic_new_cp);
        }
        else  if (type.equals("pt")){
            holder.typeImage.setBackgroundResource(R.drawable.ic_new_pt);
        }
        else  if (type.equals("uc")){
            holder.typeImage.setBackgroundResource(R.drawable.ic_new_uc);
        }else  if (type.equals("rd")){
            holder.typeImage.setBackgroundResource(R.drawable.ic_new_rd);
        }else {
            holder.typeImage.setBackgroundResource(R.drawable.ic_game_spin);
        }
        // The label is fixed English text placed before the converted date.
        holder.joinText.setText("Join on : " + GameConfigData.convertDate(item.getTodayDate()));

    }

    @Override
    public TopPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_top_player_board, parent, false);

        return new TopPlayerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class.
     */

    public class TopPlayerViewHolder extends RecyclerView.ViewHolder {

        public TextView userText, joinText, balanceText, numberText;
        ImageView typeImage;

        /**
         * Each lookup happens once per holder, and later binds reuse the found views.
         */
        public TopPlayerViewHolder(View view) {
            super(view);

            userText = (TextView) view.findViewById(R.id.tv_user);
            joinText = (TextView) view.findViewById(R.id.tv_join);
            balanceText = (TextView) view.findViewById(R.id.tv_balance);
            numberText = (TextView) view.findViewById(R.id.tv_number);
            typeImage = (ImageView) view.findViewById(R.id.imgv_type);

        }

    }
}
