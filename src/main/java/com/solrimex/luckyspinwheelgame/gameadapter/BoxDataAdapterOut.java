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
import com.solrimex.luckyspinwheelgame.gamereport.CPLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.PTLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.RDLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.UCLeaderboardOutDetails;

import java.util.List;

/**
 * Redeem boxes for users outside India: amount and the coins a box costs. The type is the list
 * screen's own ("1" FF, "2" PT, "3" CP, "4" RD, "5" UC) and picks the details screen a tap opens
 * with the row position as "index".
 */
public class BoxDataAdapterOut extends RecyclerView.Adapter<BoxDataAdapterOut.MyViewHolder> {

    Context context;
    private List<ExpanceBox> listBox;
    String type;

    public BoxDataAdapterOut(Context context, List<ExpanceBox> listBox, String type) {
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

        holder.iv_type.setImageResource(BoxDataAdapterIN.typeIcon(type));
        holder.tv_amount.setText("" + box.getAmount());
        holder.tv_coin.setText(box.getCoin() + " Coins");
        holder.tv_bonus.setVisibility(View.GONE);

        holder.card_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, detailsScreen(type));
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
    }

    static Class<?> detailsScreen(String type) {
        if (type.equals("2")) {
            return PTLeaderboardOutDetails.class;
        } else if (type.equals("3")) {
            return CPLeaderboardOutDetails.class;
        } else if (type.equals("4")) {
            return RDLeaderboardOutDetails.class;
        } else if (type.equals("5")) {
            return UCLeaderboardOutDetails.class;
        }
        return FFLeaderboardOutDetails.class;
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
