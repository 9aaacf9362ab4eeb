/*
 * Binds each ExpanceBox to a card: every bind sets the type icon, the amount, the coin cost and,
 * when allowed, a bonus label, then attaches a tap that starts a details activity. The bonus rule
 * and the details screen come from the package-private hooks showsBonus and detailsScreen, which
 * BoxDataAdapterOut overrides, while the static typeIcon is shared by both. The type string is
 * compared with equals on every bind and tap, so it must not be null.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.ExpanceBox;
import com.solrimex.luckyspinwheelgame.gamereport.CPLeaderboardINDetails;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardINDetails;
import com.solrimex.luckyspinwheelgame.gamereport.PTLeaderboardINDetails;
import com.solrimex.luckyspinwheelgame.gamereport.RDLeaderboardINDetails;
import com.solrimex.luckyspinwheelgame.gamereport.UCLeaderboardINDetails;

import java.util.List;

/**
 * Redeem boxes for users in India: amount, bonus and the coins a box costs. The type is the
 * list screen's own ("1" FF, "2" PT, "3" CP, "4" RD, "5" UC) and picks the details screen a tap
 * opens with the row position as "index".
 */
public class BoxDataAdapterIN extends RecyclerView.Adapter<BoxDataAdapterIN.MyViewHolder> {

    Context context;
    private List<ExpanceBox> listBox;
    String type;

    /**
     * The list is kept as passed in, so changes to it show only after the adapter is notified;
     * type is fixed for the adapter's life.
     */
    public BoxDataAdapterIN(Context context, List<ExpanceBox> listBox, String type) {
        this.context = context;
        this.listBox = listBox;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_box_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ExpanceBox box = listBox.get(position);

        // The icon comes from the adapter's type, not from the box, so every row shows the same
        // icon.
        holder.iv_type.setImageResource(typeIcon(type));
        holder.tv_amount.setText("" + box.getAmount());
        holder.tv_coin.setText(box.getCoin() + " Coins");
        // GONE in the else branch matters because a recycled holder may still show a bonus from an
        // earlier row; for example, a bonus of 0 or a false showsBonus hides the label.
        if (showsBonus() && box.getBonus() > 0) {
            holder.tv_bonus.setVisibility(View.VISIBLE);
            holder.tv_bonus.setText("Bonus " + box.getBonus());
        } else {
            holder.tv_bonus.setVisibility(View.GONE);
        }

        // The listener captures the position from this bind, and that number is sent as "index" to
        // the screen chosen by detailsScreen.
        holder.card_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, detailsScreen(type));
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Hook for subclasses; BoxDataAdapterOut returns false, so no bonus is shown there whatever
     * the box holds.
     */
    boolean showsBonus() {
        return true;
    }

    /**
     * Matching is exact and case-sensitive; "1" and any unknown value both fall back to the FF
     * screen.
     */
    Class<?> detailsScreen(String type) {
        if (type.equals("2")) {
            return PTLeaderboardINDetails.class;
        } else if (type.equals("3")) {
            return CPLeaderboardINDetails.class;
        } else if (type.equals("4")) {
            return RDLeaderboardINDetails.class;
        } else if (type.equals("5")) {
            return UCLeaderboardINDetails.class;
        }
        return FFLeaderboardINDetails.class;
    }

    /**
     * Static and not overridden, so the In and Out lists use the same icons; unknown types get the
     * FF icon.
     */
    static int typeIcon(String type) {
        if (type.equals("2")) {
            return R.drawable.ic_new_pt;
        } else if (type.equals("3")) {
            return R.drawable.ic_new_cp;
        } else if (type.equals("4")) {
            return R.drawable.ic_new_rd;
        } else if (type.equals("5")) {
            return R.drawable.ic_new_uc;
        }
        return R.drawable.ic_new_ff;
    }

    @Override
    public int getItemCount() {
        return listBox.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_amount, tv_bonus, tv_coin;
        ImageView iv_type;
        CardView card_box;

        public MyViewHolder(View view) {
            super(view);

            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            tv_bonus = (TextView) view.findViewById(R.id.tv_bonus);
            tv_coin = (TextView) view.findViewById(R.id.tv_coin);
            card_box = (CardView) view.findViewById(R.id.card_box);
        }
    }
}
