/*
 * Lists top players in ranked RecyclerView rows, showing each player's name, coin balance, rank
 * and join date. The constructor's flag chooses a single type icon that every row shares.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.TopPlayer;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

import java.util.List;

public class LuckySpinWheelTopUserAdapter extends RecyclerView.Adapter<LuckySpinWheelTopUserAdapter.MyViewHolder> {

    Context context;
    /**
     * Replaced by the constructor argument. It must not be null, because onBindViewHolder calls
     * flag.equals on it.
     */
    String flag = "0";
    private List<TopPlayer> listBoard;

    public LuckySpinWheelTopUserAdapter(Context context,List<TopPlayer> listBoard,String flag) {
        this.listBoard = listBoard;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_top_player_board, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TopPlayer dataLeaderBoard = listBoard.get(position);
        holder.tv_user.setText(dataLeaderBoard.getName());
        // Building a String avoids setText(int), which Android would read as a string resource id
        // if the value were an int.
        holder.tv_balance.setText(""+dataLeaderBoard.getTotalCoinBalance());
        // The rank comes from the position alone, so the list must already be in ranked order,
        // with the first row showing 1.
        holder.tv_number.setText(""+(position+1));

        // The matches are case-sensitive. Any unmatched flag, including the default "0", falls
        // through to ic_game_spin.
        if(flag.equals("3")){
            holder.imgv_type.setBackgroundResource(R.drawable.game_ic_coin);
        }else if(flag.equals("ff")){
            holder.imgv_type.setBackgroundResource(R.drawable.ic_new_ff);
        }else if(flag.equals("cp")){
            holder.imgv_type.setBackgroundResource(R.drawable.ic_new_cp);
        }else if(flag.equals("pt")){
            holder.imgv_type.setBackgroundResource(R.drawable.ic_new_pt);
        }else if(flag.equals("uc")){
            holder.imgv_type.setBackgroundResource(R.drawable.ic_new_uc);
        }else if(flag.equals("rd")){
            holder.imgv_type.setBackgroundResource(R.drawable.ic_new_rd);
        }else{
            holder.imgv_type.setBackgroundResource(R.drawable.ic_game_spin);
        }

        // The date text goes through GameConfigData.convertDate, behind a fixed "Join on : "
        // label.
        holder.tv_join.setText("Join on : "+ GameConfigData.convertDate(dataLeaderBoard.getToday_date()));

    }

    @Override
    public int getItemCount() {
        return listBoard.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user,tv_balance,tv_join,tv_number;
        ImageView imgv_type;
        public MyViewHolder(View view) {
            super(view);
            tv_user = (TextView) view.findViewById(R.id.tv_user);
            tv_join = (TextView) view.findViewById(R.id.tv_join);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            imgv_type = (ImageView) view.findViewById(R.id.imgv_type);
        }
    }
}
