package com.solrimex.luckyspinwheelgame.adapter;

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
import com.solrimex.luckyspinwheelgame.ads.AdCallback;
import com.solrimex.luckyspinwheelgame.ads.AdManager;
import com.solrimex.luckyspinwheelgame.ads.InterstitialHelper;
import com.solrimex.luckyspinwheelgame.gamereport.LuckySpinWheelCoinExpanceDetails;
import com.solrimex.luckyspinwheelgame.gameutils.AppUtils;
import com.solrimex.luckyspinwheelgame.gameutils.PrefKeys;
import com.solrimex.luckyspinwheelgame.model.CoinHistoryItem;
import com.facebook.ads.InterstitialAd;

import java.util.List;

/**
 * Lists coin history rows. The adapter is its own AdCallback, so closing the interstitial opens
 * the details screen for the last row tapped.
 */
public class CoinHistoryAdapter extends RecyclerView.Adapter<CoinHistoryAdapter.CoinHistoryViewHolder> implements AdCallback {

    private List<CoinHistoryItem> items;
    Context context;
    InterstitialAd interstitialAd;
    int selectedPosition = 0;
    final Activity activity;

    public CoinHistoryAdapter(Context context, List<CoinHistoryItem> items) {
        this.items = items;
        this.context = context;
        // The context is cast to Activity here and in setupInterstitial. The adapter must be built
        // with an Activity context, or the cast throws ClassCastException.
        this.activity = (Activity) this.context;
        setupInterstitial(context);
    }

    private void setupInterstitial(Context context) {
        // One interstitial is loaded when the adapter is built and is reused for every row tap.
        interstitialAd = AdManager.loadInterstitial((Activity) context, this);
    }

    @Override
    public void onBindViewHolder(CoinHistoryViewHolder holder, final int position) {
        final CoinHistoryItem item = items.get(position);

        // Concatenating with "" turns a null result into the text "null".
        holder.dateText.setText("" + AppUtils.formatDate(item.getUpdatedBy()));
        holder.paymentText.setText("" + items.get(position).getAmount());

        // Only payment types "1" and "2" set the label and icon. Any other value sets nothing
        // here, so a recycled holder keeps its earlier label and icon. getPaymentType must not be
        // null.
        if (item.getPaymentType().equalsIgnoreCase("1")){
            holder.typeImage.setImageResource(R.drawable.ic_in_hiro);
            holder.statusText.setText("FF Blue Diamond");
        }else  if (item.getPaymentType().equalsIgnoreCase("2")){
            holder.statusText.setText("FF Pink Diamond");
            holder.typeImage.setImageResource(R.drawable.ic_in_hiro);
        }

        // Status "0", "1" and "2" pick the colour for the status text and the colour strip. Other
        // values leave the colours as they were. getStatus must not be null.
        if (item.getStatus().equalsIgnoreCase("0")) {
            holder.statusText.setTextColor(Color.parseColor("#469BDB"));
            holder.colorView.setBackgroundColor(Color.parseColor("#083ba1"));
        } else if (item.getStatus().equalsIgnoreCase("1")) {
            holder.statusText.setTextColor(Color.parseColor("#00a651"));
            holder.colorView.setBackgroundColor(Color.parseColor("#00a651"));
        } else if (item.getStatus().equalsIgnoreCase("2")) {
            holder.statusText.setTextColor(Color.parseColor("#d61d04"));
            holder.colorView.setBackgroundColor(Color.parseColor("#d61d04"));
        }


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDismissed runs later, so the tapped position is stored here. A newer tap
                // overwrites it.
                selectedPosition = position;
                InterstitialHelper.showInterstitial(interstitialAd, CoinHistoryAdapter.this, activity);
            }
        });



    }

    @Override
    public CoinHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_coin_expance_history, parent, false);

        return new CoinHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Runs when the interstitial closes. The stored position is passed under PrefKeys.keyIndex so
     * the details screen knows which row to show.
     */
    @Override
    public void onDismissed() {
        Intent intent = new Intent(context, LuckySpinWheelCoinExpanceDetails.class);
        intent.putExtra(PrefKeys.keyIndex, selectedPosition);
        context.startActivity(intent);
    }

    /**
     * ViewHolder class.
     */

    public class CoinHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText,statusText, paymentText,colorView,typeText;
        ImageView typeImage, rsSymbolImage;
        CardView cardView;

        public CoinHistoryViewHolder(View view) {
            super(view);

            typeText = (TextView) view.findViewById(R.id.tv_type);
            colorView = (TextView) view.findViewById(R.id.tv_color);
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
