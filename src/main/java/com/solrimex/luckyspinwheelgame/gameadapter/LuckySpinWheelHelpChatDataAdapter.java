/*
 * Binds help questions and their replies into chat rows: the question and its date go on the left,
 * and the answer or a status text and its date go on the right. Both dates go through formatDate,
 * which reads "yyyy-MM-dd" text and writes it as "dd-MMM-yyyy". The item's status decides whether
 * the right side shows the answer with tappable links or a fixed placeholder.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LuckySpinWheelHelpChatDataAdapter extends RecyclerView.Adapter<LuckySpinWheelHelpChatDataAdapter.ChatHelpViewHolder> {

    /**
     * Kept by reference; getItemCount reads its size on each call.
     */
    private List<DataHelp> items;
    Context context;


    public LuckySpinWheelHelpChatDataAdapter(Context context, List<DataHelp> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * Converts "yyyy-MM-dd" text to "dd-MMM-yyyy". The month name follows the default locale. Text
     * that does not parse is printed as an error and returned as it is.
     */
    public String formatDate(String dt){

       // Each call builds its own formatters, so no SimpleDateFormat is shared between calls.
       // parse(String) reads from the start of the text and ignores anything after the date, so
       // text with a time after the date still parses.
       @SuppressLint("SimpleDateFormat") SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return dt;
        }

        @SuppressLint("SimpleDateFormat") SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy");

        return postFormater.format(dateObj);
    }



    @Override
    public void onBindViewHolder(ChatHelpViewHolder holder, final int position) {
        DataHelp item = items.get(position);

        // An empty date shows no text, so a recycled row keeps no date of another row.
        if (!item.getQueDate().equalsIgnoreCase("")){
            holder.leftDateText.setText(formatDate(item.getQueDate()));
        } else {
            holder.leftDateText.setText("");
        }
        if (!item.getAnsDate().equalsIgnoreCase("")){
            holder.rightDateText.setText(formatDate(item.getAnsDate()));
        } else {
            holder.rightDateText.setText("");
        }

        // A null question is shown as the text "null" because of the string concatenation.
        holder.leftChatText.setText("" + item.getQuestion());

       // Only answered items ("1") get clickable links in the answer. Pending ("0") and rejected
       // ("2") show fixed text in their own colour; answers take the question's colour. getStatus must not be null.
       if (item.getStatus().equalsIgnoreCase("1")) {
           // The link movement method is set only here and never removed, so a recycled row that
           // later shows a status text keeps it. A status other than "0", "1" or "2" changes
           // neither the text nor the colour of the right side.
           holder.rightChatText.setMovementMethod(LinkMovementMethod.getInstance());
           holder.rightChatText.setText("" + item.getQuestionAnswer());
           holder.rightChatText.setTextColor(holder.leftChatText.getTextColors());
        } else if (item.getStatus().equalsIgnoreCase("0")) {
            holder.rightChatText.setText("Pending........");
            holder.rightChatText.setTextColor(Color.parseColor("#083ba1"));

        } else if (item.getStatus().equalsIgnoreCase("2")) {
            holder.rightChatText.setText("Rejected...");
            holder.rightChatText.setTextColor(Color.parseColor("#d61d04"));

        }

    }

    @Override
    public ChatHelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_chat_help, parent, false);

        return new ChatHelpViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class.
     */

    public class ChatHelpViewHolder extends RecyclerView.ViewHolder {

        public TextView leftDateText, leftChatText, rightDateText, rightChatText;


        public ChatHelpViewHolder(View view) {
            super(view);

            // Each id must exist in row_game_chat_help; a missing id leaves the field null, and
            // binding it would throw.
            leftDateText = (TextView) view.findViewById(R.id.tv_left_date);
            leftChatText = (TextView) view.findViewById(R.id.tv_left_chat);
            rightDateText = (TextView) view.findViewById(R.id.tv_right_date);
            rightChatText = (TextView) view.findViewById(R.id.tv_right_chat);

        }
    }
}
