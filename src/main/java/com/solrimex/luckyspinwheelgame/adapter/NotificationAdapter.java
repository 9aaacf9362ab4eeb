/*
 * Binds notification records to RecyclerView rows that show a title, a message and a reformatted
 * date. For each bound row, onBindViewHolder passes the record's date through formatDate. That
 * method turns a yyyy-MM-dd value into dd-MMM-yyyy form, with the month abbreviated in the default
 * locale, and gives back the input unchanged when it cannot be parsed.
 */
package com.solrimex.luckyspinwheelgame.adapter;

import android.annotation.SuppressLint;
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

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<DataNotification> items;
    Context context;


    public NotificationAdapter(Context context, List<DataNotification> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * Both formatters are built on each call. Parsing reads only the leading date, so trailing
     * text such as a time is ignored.
     */
    public String formatDate(String dt){

        String dateStr = dt;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // The raw input is shown as it came, so a bad date never leaves the row blank.
            return dateStr;
        }

        @SuppressLint("SimpleDateFormat") SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy");

        return postFormater.format(dateObj);
    }


    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        DataNotification item = items.get(position);

        holder.messageText.setText("" + item.getMessage());
        // Lets link spans in the message respond to taps instead of acting as plain text.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.titleText.setText("" + item.getTitle());
        // A null message, title or converted date would show as the text "null" because of the ""
        // prefix.
        holder.dateText.setText("" + formatDate(item.getTodayDate()));

    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_notifications, parent, false);

        return new NotificationViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class.
     */

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, dateText, messageText;


        public NotificationViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.tv_title);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            messageText = (TextView) view.findViewById(R.id.tv_message);

        }
    }
}
