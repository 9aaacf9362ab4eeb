/*
 * Shows notifications as RecyclerView rows, each with a title, a message whose links can be
 * tapped, and a date. The date is reformatted by the adapter's own convertDate. This is not the
 * helper in GameConfigData.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataNotification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LuckySpinWheelNotificationListAdapter extends RecyclerView.Adapter<LuckySpinWheelNotificationListAdapter.MyViewHolder> {

    Context context;
    private List<DataNotification> listNotificatoin;

    public LuckySpinWheelNotificationListAdapter(Context context,List<DataNotification> listNotificatoin) {
        this.listNotificatoin = listNotificatoin;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_notifications, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The position is always below listNotificatoin.size(), because getItemCount reports that
        // size.
        final DataNotification dataNotification = listNotificatoin.get(position);

        // String concatenation turns the value into text, and a null message shows as the word
        // "null".
        holder.tv_message.setText(""+dataNotification.getMessage());
        // Without LinkMovementMethod, link spans in the message text are drawn but do not respond
        // to taps.
        holder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_title.setText(""+dataNotification.getTitle());
        holder.tv_date.setText(""+convertDate(dataNotification.getTodayDate()));
    }

    /**
     * Turns "yyyy-MM-dd" into "dd-MMM-yyyy", for example "2021-03-05" becomes "05-Mar-2021". Text
     * that does not parse is printed as an error and returned as it is.
     */
    public String convertDate(String data){
        // The pattern uses the device's default locale, so the month abbreviation in the output
        // follows that locale.
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd");
        Date newDate= null;
        try {
            // Parsing starts at the beginning and ignores trailing text, so "2021-03-05 10:20:00"
            // also yields "05-Mar-2021".
            newDate = spf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return data;
        }
        // A second formatter is needed because the parse pattern and the output pattern differ.
        spf= new SimpleDateFormat("dd-MMM-yyyy");
        return spf.format(newDate);
    }

    @Override
    public int getItemCount() {
        return listNotificatoin.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title,tv_date,tv_message;

        public MyViewHolder(View view) {
            super(view);

            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
        }
    }
}
