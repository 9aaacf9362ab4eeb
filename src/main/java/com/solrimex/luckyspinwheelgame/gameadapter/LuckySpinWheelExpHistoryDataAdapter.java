/*
 * Binds coin history records into cards showing a formatted date, the amount, a label and an icon
 * for the payment type, and colours for the status. The constructor loads one Facebook
 * interstitial with this adapter as its AdClose. A card tap stores the row's position and hands
 * that ad to AdCheck.displayAds. adCloseEvent then starts the details screen with the stored
 * position. The context must be an Activity, since the constructor casts it and the activity is
 * passed on for showing the ad.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gamereport.LuckySpinWheelCoinExpanceDetails;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gamedatamodel.CoinExpanceHistory;
import com.facebook.ads.InterstitialAd;

import java.util.List;

/**
 * Lists coin history rows. The adapter is its own AdClose, so closing the interstitial opens
 * the details screen for the last row tapped.
 */
public class LuckySpinWheelExpHistoryDataAdapter extends RecyclerView.Adapter<LuckySpinWheelExpHistoryDataAdapter.CoinHistoryViewHolder> implements AdClose {

    /**
     * The list is kept by reference, not copied, and getItemCount reads its size on every call.
     */
    private List<CoinExpanceHistory> items;
    Context context;
    InterstitialAd interstitialAd;
    /**
     * Starts at 0, so if adCloseEvent runs before any card was tapped, the details screen gets
     * index 0.
     */
    int selectedPosition = 0;
    final Activity activity;

    public LuckySpinWheelExpHistoryDataAdapter(Context context, List<CoinExpanceHistory> items) {
        this.items = items;
        this.context = context;
        // The cast throws ClassCastException when the adapter is built with a context that is not
        // an Activity, such as the application context.
        this.activity = (Activity) this.context;
        // Runs once for each adapter, so every tap on every row hands over this same
        // interstitialAd object.
        setupInterstitial(context);
    }

    private void setupInterstitial(Context context) {
        // Passing this as the AdClose argument is what links the ad to adCloseEvent below.
        interstitialAd = FacebookAds.interstitialAdLoadObj((Activity) context, this);
    }

    @Override
    public void onBindViewHolder(CoinHistoryViewHolder holder, final int position) {
        final CoinExpanceHistory item = items.get(position);

        // String concatenation turns a null from convertDate into the text "null" rather than
        // throwing.
        holder.dateText.setText("" + GameConfigData.convertDate(item.getTodayDate()));
        holder.paymentText.setText("" + items.get(position).getAmount());

        // getPaymentType must not be null. Types "1" and "2" use the same icon and differ only in
        // label. Any other type sets neither the icon nor the label, so a recycled row keeps those
        // of the row it last showed.
        if (item.getPaymentType().equalsIgnoreCase("1")){
            holder.typeImage.setImageResource(R.drawable.ic_in_hiro);
            holder.statusText.setText("FF Blue Diamond");
        }else  if (item.getPaymentType().equalsIgnoreCase("2")){
            holder.statusText.setText("FF Pink Diamond");
            holder.typeImage.setImageResource(R.drawable.ic_in_hiro);
        }

        // Status "0", "1" and "2" pick the colour for the status text and the colour strip. Other
        // values leave the colours as they were. getIsStatus must not be null.
        if (item.getIsStatus().equalsIgnoreCase("0")) {
            holder.statusText.setTextColor(Color.parseColor("#469BDB"));
            holder.colorView.setBackgroundColor(Color.parseColor("#083ba1"));
        } else if (item.getIsStatus().equalsIgnoreCase("1")) {
            holder.statusText.setTextColor(Color.parseColor("#00a651"));
            holder.colorView.setBackgroundColor(Color.parseColor("#00a651"));
        } else if (item.getIsStatus().equalsIgnoreCase("2")) {
            holder.statusText.setTextColor(Color.parseColor("#d61d04"));
            holder.colorView.setBackgroundColor(Color.parseColor("#d61d04"));
        }


        // A new listener is set on each bind, and it captures the position passed to this bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adCloseEvent runs later, so the tapped position is stored here. A newer tap
                // overwrites it.
                selectedPosition = position;
                AdCheck.displayAds(interstitialAd, LuckySpinWheelExpHistoryDataAdapter.this, activity);
            }
        });



    }

    @Override
    public CoinHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_coin_expance_history, parent, false);

        return new CoinHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Runs when the interstitial closes. The stored position is passed under Params.index so
     * the details screen knows which row to show.
     */
    @Override
    public void adCloseEvent() {
        Intent intent = new Intent(context, LuckySpinWheelCoinExpanceDetails.class);
        // The extra is the row's position in this list, not a record id.
        intent.putExtra(Params.index, selectedPosition);
        context.startActivity(intent);
    }

    /**
     * ViewHolder class.
     */

    public class CoinHistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * colorView is a TextView used only as a colour strip, through its background colour.
         */
        public TextView dateText,statusText, paymentText,colorView,typeText;
        ImageView typeImage, rsSymbolImage;
        CardView cardView;

        public CoinHistoryViewHolder(View view) {
            super(view);

            // Each id must exist in row_game_coin_expance_history; a missing id leaves the field
            // null, and binding it would throw.
            typeText = (TextView) view.findViewById(R.id.tv_type);
            colorView = (TextView) view.findViewById(R.id.tv_color);
            paymentText = (TextView) view.findViewById(R.id.tv_payment);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            typeImage = (ImageView) view.findViewById(R.id.iv_type);
            rsSymbolImage = (ImageView) view.findViewById(R.id.imgv_rs_symbol);
            statusText = (TextView) view.findViewById(R.id.tv_status);
            cardView = (CardView) view.findViewById(R.id.cardView);

        }
    }
}
