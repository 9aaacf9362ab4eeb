/*
 * Shows the entries of the static moreAppModels list in a vertical RecyclerView, with a back
 * button that finishes the activity. The nested adapter binds each model's name and logo to a row,
 * and opens the model's redirect URL with an ACTION_VIEW intent when the row's card is tapped.
 */
package com.solrimex.luckyspinwheelgame.moregame;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the maker's other apps that the Dashboard loaded into moreAppModels. A tap opens the
 * app's page.
 */
public class LuckySpinWheelMoreGame extends AppCompatActivity {

    /**
     * Static, so it keeps its contents across activity instances; whatever it holds when onCreate
     * runs is what the list shows.
     */
    public static ArrayList<MoreAppsModel> moreAppModels = new ArrayList<>();

    ImageView iv_back;
    RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_game);
        iv_back = (ImageView) findViewById(R.id.iv_more_game_back);
        recycler_view = (RecyclerView) findViewById(R.id.rv_more_game);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this same list object, so later changes appear only after the
        // adapter is notified.
        recycler_view.setAdapter(new MoreGameAdapter(this, moreAppModels));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static class MoreGameAdapter extends RecyclerView.Adapter<MoreGameAdapter.MyViewHolder> {

        Context context;
        private List<MoreAppsModel> listApps;

        public MoreGameAdapter(Context context, List<MoreAppsModel> listApps) {
            this.context = context;
            this.listApps = listApps;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_more_game, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final MoreAppsModel model = listApps.get(position);

            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.tv_app_name.setText("" + model.getApps_name());
            // The model's getters may be null; Picasso refuses an empty path.
            if (!TextUtils.isEmpty(model.getLogo())) {
                Picasso.with(context).load(model.getLogo()).into(holder.iv_app_icon);
            }
            holder.card_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(model.getRedirectUrl())) {
                        return;
                    }
                    // An empty redirect URL makes the tap do nothing. When no app can handle the
                    // URL, the exception is caught and logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getRedirectUrl()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The size is read from the shared list each time, so it matches the list's current
            // contents.
            return listApps.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_app_name;
            ImageView iv_app_icon;
            CardView card_app;

            /**
             * Views are looked up once per holder and reused on every bind.
             */
            public MyViewHolder(View view) {
                super(view);

                tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
                iv_app_icon = (ImageView) view.findViewById(R.id.iv_app_icon);
                card_app = (CardView) view.findViewById(R.id.card_app);
            }
        }
    }
}
