/*
 * Runs a jackpot prize wheel that the user spins by watching a Unity rewarded video, then posts
 * the won spin chances or coins to the server. onCreate loads the cached UserInfo from
 * preferences, builds ten wheel slices from its jackpot value string, registers for Unity Ads and
 * requests the spin config (apiId 1), whose task id is saved to preferences. A 10-second countdown
 * keeps the play button grey until it ends or an ad becomes ready. A completed ad spins the wheel
 * to a random index, the wheel callback opens a win dialog, and closing that dialog submits the
 * result (apiId 3), whose response finishes the activity.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameutils.ApiClient;
import com.solrimex.luckyspinwheelgame.gameutils.ApiConstants;
import com.solrimex.luckyspinwheelgame.gameutils.ApiResponseListener;
import com.solrimex.luckyspinwheelgame.gameutils.AppUtils;
import com.solrimex.luckyspinwheelgame.gameutils.CryptoUtils;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.loopj.android.http.RequestParams;
import com.solrimex.luckyspinwheelgame.model.ApiResponse;
import com.solrimex.luckyspinwheelgame.model.UserInfo;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Acts as its own wheel, network and ad listener, so all three kinds of callback arrive on this
 * instance and share its fields.
 */
@SuppressLint("ResourceType") public class DailyJackPotSpinActivity
	extends AppCompatActivity
	implements LuckyWheelView.LuckyRoundItemSelectedListener, ApiResponseListener, IUnityAdsListener {

	ImageView backButton;
	LuckyWheelView wheelView;
	CustomTextView timerText;
	LinearLayout playLayout, playViewLayout;
	RelativeLayout buttonLayout;
	TextView playText;
	UserInfo userInfo;
	/**
	 * Ten slices in wheel order, built by setupWheelPrizes; LuckyRoundItemSelected reads them back
	 * by position.
	 */
	List<LuckyItem> prizes;
	private String selectedPrize;
	/**
	 * Holds only the 10-second play countdown, so onUnityAdsReady and onDestroy can cancel it.
	 */
	CountDownTimer waitTimer;
	AdView adView;
	/**
	 * Picks the countdown branch in onCreate; startMinuteCountdown turns it into milliseconds.
	 */
	int waitMinutes = 0;
	CryptoUtils cryptoUtils;
	/**
	 * Checked before showing an ad and matched in onUnityAdsFinish; onUnityAdsReady rewrites it
	 * with the placement that became ready.
	 */
	private String adPlacementId = "rewardedVideo";
	private int savedSpins;
	private int savedCoins;
	private int rewardCount;

	/**
	 * Builds the submit request with point and scratch fixed at 0 and the jackpot marker, then
	 * fills the spin and coin fields from type. The task id sent is the one stored from the config
	 * response, and the answer comes back through onServerResponse as apiId 3.
	 */
	private void sendSpinResult(String result, String type) {
		RequestParams params = new RequestParams();
		ApiClient httpTask = new ApiClient(this, this);
		params.put(ApiConstants.PARAM_USER_ID, AppUtils.getUserId());
		params.put(ApiConstants.PARAM_TASK_ID, AppUtils.getPrefString(this, "task_id"));
		params.put(ApiConstants.PARAM_POINT, "0");
		params.put("freespinchance", "jackpot");
		params.put(ApiConstants.PARAM_SCRATCH, "0");

		// type 1: spin chances, type 2: coins
		if (type.equalsIgnoreCase("1")) {
			// Spin wins arrive as text like "+2", so stripping the plus sends "2" as the spin
			// count.
			result = result.replace("+", "");
			params.put(ApiConstants.PARAM_SPIN, "" + result);
			params.put(ApiConstants.PARAM_COIN, "0");
		}


		if (type.equalsIgnoreCase("2")) {
			params.put(ApiConstants.PARAM_SPIN, "0");
			params.put(ApiConstants.PARAM_COIN, result);
		}
		// Type 3 reports nothing won; a type outside 1 to 3 puts neither field.
		if (type.equalsIgnoreCase("3")) {
			params.put(ApiConstants.PARAM_SPIN, "0");
			params.put(ApiConstants.PARAM_COIN, "0");
		}
		// The request target is decrypted at call time; any exception there or in sending is only
		// printed, so no request goes out and the activity stays open.
		try {
			String giftData = CryptoUtils.decrypt("Yk6y0esdwShi/r6D2MvxEdXNakDZfjyCzRkRrv8UH+N6CEZgR/0gBpqG+zvOvBkYK7bzUQxZt7QqdnFBMr9yhRH+LpPV8iPJJFe9gcMPqO0=", DailyJackPotSpinActivity.this);
			httpTask.sendRequest(true,  giftData, params, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up views and wires clicks; it must run before setupWheelPrizes and the countdowns,
	 * which use these fields.
	 */
	private void bindViews() {
		timerText = findViewById(R.id.ct_timer);
		buttonLayout = findViewById(R.id.rl_button);
		// Stays unclickable until startMinuteCountdown reaches onFinish.
		buttonLayout.setClickable(false);
		playLayout = findViewById(R.id.ll_play);
		playViewLayout = findViewById(R.id.ll_play_view);
		playText = findViewById(R.id.tv_play);

		backButton = findViewById(R.id.iv_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		wheelView = findViewById(R.id.luckyWheel);
		wheelView.setLuckyRoundItemSelectedListener(DailyJackPotSpinActivity.this);

		playLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A tap does nothing unless the placement is ready; hiding the layout after show
				// keeps a second ad from being started from the same button.
				if (UnityAds.isReady(adPlacementId)) {
					UnityAds.show(DailyJackPotSpinActivity.this, adPlacementId);
					playLayout.setVisibility(View.GONE);
				}

			}
		});


	}

	/**
	 * Asks the server for this user's spin config; the reply is handled in onServerResponse as
	 * apiId 1.
	 */
	private void fetchSpinConfig() {

		RequestParams params = new RequestParams();
		ApiClient httpTask = new ApiClient(this, this);
		params.put(ApiConstants.PARAM_USER_ID, AppUtils.getUserId());
		try {
			httpTask.sendRequest(true,  CryptoUtils.decrypt("rzjEC/+uhNAREBlE+SrJW/mWtxDPt/aS6zlU1XUYXwVLsa1Pwan4L1atQlSOoI9F2KWV/uZWm0XhubchzhZQ4g==", DailyJackPotSpinActivity.this), params, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadBannerAd() {
		com.solrimex.luckyspinwheelgame.ads.AdManager.loadBanner(this, (LinearLayout) findViewById(R.id.banner_container));
	}


	/**
	 * Requires the cached UserInfo and a jackpot value string with at least ten parts separated by
	 * "xxx"; fewer parts throw ArrayIndexOutOfBoundsException and extra parts are ignored. Each
	 * slice keeps its raw text, such as "+2" or "50", which showWinDialog later reads as spin
	 * chances or coins.
	 */
	private void setupWheelPrizes() {

		String[] spinValues = userInfo.getAppSettings().getJackpotSpinValues().split("xxx");

		prizes = new ArrayList<LuckyItem>();
		LuckyItem rewardItem1 = new LuckyItem();
		rewardItem1.text = spinValues[0];
		rewardItem1.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		// Slice colours alternate between two shades, dark on odd positions and light on even
		// ones.
		rewardItem1.color = Color.parseColor("#8b1671");
		prizes.add(rewardItem1);
		LuckyItem rewardItem2 = new LuckyItem();
		rewardItem2.text = spinValues[1];
		rewardItem2.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem2.color = Color.parseColor("#bc3ca0");
		prizes.add(rewardItem2);
		LuckyItem rewardItem3 = new LuckyItem();
		rewardItem3.text = spinValues[2];
		rewardItem3.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem3.color = Color.parseColor("#8b1671");
		prizes.add(rewardItem3);

		LuckyItem rewardItem4 = new LuckyItem();
		rewardItem4.text = spinValues[3];
		rewardItem4.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem4.color = Color.parseColor("#bc3ca0");
		prizes.add(rewardItem4);

		LuckyItem rewardItem5 = new LuckyItem();
		rewardItem5.text = spinValues[4];
		rewardItem5.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem5.color = Color.parseColor("#8b1671");
		prizes.add(rewardItem5);

		LuckyItem rewardItem6 = new LuckyItem();
		rewardItem6.text = spinValues[5];
		rewardItem6.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem6.color = Color.parseColor("#bc3ca0");
		prizes.add(rewardItem6);

		LuckyItem rewardItem7 = new LuckyItem();
		rewardItem7.text = spinValues[6];
		rewardItem7.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem7.color = Color.parseColor("#8b1671");
		prizes.add(rewardItem7);

		LuckyItem rewardItem8 = new LuckyItem();
		rewardItem8.text = spinValues[7];
		rewardItem8.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem8.color = Color.parseColor("#bc3ca0");
		prizes.add(rewardItem8);

		LuckyItem rewardItem9 = new LuckyItem();
		rewardItem9.text = spinValues[8];
		rewardItem9.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem9.color = Color.parseColor("#8b1671");
		prizes.add(rewardItem9);

		LuckyItem rewardItem10 = new LuckyItem();
		rewardItem10.text = spinValues[9];
		rewardItem10.icon = com.solrimex.luckyspinwheelgame.R.drawable.ic_spin_jackpot;
		rewardItem10.color = Color.parseColor("#bc3ca0");
		prizes.add(rewardItem10);

		// All ten slices are handed to the wheel at once, after the list is complete.
		wheelView.setData(prizes);

	}


	/**
	 * nextInt(9) yields 0 to 8, so the result lies in 1 to 9; for example a draw of 4 gives target
	 * 5.
	 */
	public int pickRandomIndex() {
		Random rand = new Random();
		int low = 1;
		int high = 9;
		return rand.nextInt(high) + low;
	}


	@Override
	public void onUnityAdsReady(String placementId) {
		// View changes from the ad callback are posted to the UI thread.
		Utilities.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (placementId) {

					case "rewardedVideo":
						// A ready rewarded placement ends the wait early: cancelling the 10-second
						// timer stops its onTick from turning the button grey again.
						adPlacementId = placementId;
						if (waitTimer != null) {
							waitTimer.cancel();
						}
						playLayout.setClickable(true);
						playLayout.setBackgroundResource(R.drawable.game_play_bg_green);
						playText.setText("Watch & Play");
						break;

				}
			}
		});
	}

	@Override
	public void onUnityAdsStart(String s) {

	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
		// Only a fully watched ad for the current placement spins the wheel; any other finish
		// state leaves the play layout hidden.
		if (placementId.equals(adPlacementId)) {
			if (finishState == UnityAds.FinishState.COMPLETED) {
				wheelView.startLuckyWheelWithTargetIndex(pickRandomIndex());
			}
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

	}

	/**
	 * Initialises the SDK with the game id and test mode from AppUtils, asks for the rewarded
	 * placement, then registers this activity for the callbacks.
	 */
	public void initUnityAds() {
		UnityAds.setDebugMode(false);
		UnityAds.addListener(null);
		UnityAds.initialize(this, AppUtils.unityGameId, AppUtils.unityTestMode, true);
		UnityAds.load("rewardedVideo");
		UnityAds.addListener(this);
	}


	/**
	 * Builds the result dialog: a value starting with "+" counts as spin chances (type 1),
	 * anything else as coins (type 2).
	 */
	public void showWinDialog(final boolean isRewardSuccess, final String win_spin, final boolean isShowCoin, final boolean isShoOldSpinData) {

		final String type;
		final Dialog dialog = new Dialog(DailyJackPotSpinActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the dialog is closed through its button, which also submits the
		// result.
		dialog.setCancelable(false);

		final NativeBannerAd native_banner = com.solrimex.luckyspinwheelgame.ads.AdManager.loadNativeBannerInDialog(DailyJackPotSpinActivity.this, dialog);

		final ImageView ivCong = dialog.findViewById(R.id.iv_cong);
		TextView titleText = dialog.findViewById(R.id.tv_cong);
		TextView coins_type = dialog.findViewById(R.id.tv_morespin);
		TextView coins = dialog.findViewById(R.id.tv_coins);
		Button btnClose = dialog.findViewById(R.id.btn_close);


		if (win_spin.startsWith("+")) {
			ivCong.setImageResource(R.drawable.game_small_spinner);
			titleText.setText("You Got " + win_spin + " Spin Chance");
			type = "1";
		} else {
			ivCong.setImageResource(R.drawable.game_ic_win_coin);
			titleText.setText("You won " + win_spin + " Coins");
			type = "2";
		}
		coins.setText(win_spin + "");
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Submission happens on close, not on display; its response then finishes the
				// activity.
				sendSpinResult("" + win_spin, type);
				native_banner.destroy();
				if (null != dialog && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		// The amount label is overwritten with the cached total plus any coin win: total "150" and
		// win "20" show "170", while a spin win "+2" shows "150". A non-numeric total or coin text
		// throws NumberFormatException here, before the dialog is shown.
		int rewardCoin = Integer.parseInt(userInfo.getUserDetails().getTotalCoins());
		String totalReward = "" + (rewardCoin + (win_spin.startsWith("+") ? 0 : Integer.parseInt(win_spin)));
		coins.setText(totalReward + "");

		// The dialog is not shown once the activity is finishing.
		if (!isFinishing()) {
			dialog.show();
		}
	}


	/**
	 * Runs 10 seconds with 1-second ticks, keeping the button grey and unclickable on every tick;
	 * the label shows seconds within the current minute, so 7,400 ms left gives "07".
	 */
	public void startPlayCountdown() {
		waitTimer = new CountDownTimer(10 * 1000, 1000) {

			@SuppressLint("NewApi")
			public void onTick(long millisUntilFinished) {
				playLayout.setBackgroundResource(R.drawable.game_play_bg_grey);
				playLayout.setClickable(false);
				String showTime = String.format("%02d",
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				playText.setText("Wait " + showTime + " Sec");
			}

			@SuppressLint("NewApi")
			public void onFinish() {
				// At the end the button turns green only if the ad is ready; otherwise it reads
				// "Try Again" and stays disabled until onUnityAdsReady enables it.
				if (UnityAds.isReady(adPlacementId)) {
					playLayout.setClickable(true);
					playLayout.setBackgroundResource(R.drawable.game_play_bg_green);
					playText.setText("Watch & Play");
					playViewLayout.setVisibility(View.VISIBLE);
				} else {
					playLayout.setBackgroundResource(R.drawable.game_play_bg_grey);
					playLayout.setClickable(false);
					playText.setText("Try Again");
				}
			}

		}.start();
	}


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a rooted device or an active VPN only an alert is shown; no layout, views, ads or
		// network calls are set up.
		if (AppUtils.isRootedOrVpnActive(this)) {
			AppUtils.showAlert(this, getResources().getString(R.string.msg_alert_root_vpn));
		} else {
			setContentView(R.layout.activity_daily_jack_pot_spin);
			cryptoUtils = new CryptoUtils(this);
			waitMinutes = 0;
			// UserInfo comes from JSON cached in preferences; setupWheelPrizes and showWinDialog
			// both depend on it.
			userInfo = new Gson().fromJson(AppUtils.getPrefString(DailyJackPotSpinActivity.this, ApiConstants.PREF_USER_INFO), UserInfo.class);
			// Views are bound before the ad listener and wheel data, so the callbacks and setData
			// find non-null views.
			bindViews();
			initUnityAds();
			setupWheelPrizes();
			loadBannerAd();
			fetchSpinConfig();


			// Zero shows the play section with the 10-second countdown; a positive value shows the
			// exit button behind an hh:mm:ss countdown instead.
			if (waitMinutes == 0) {
				playViewLayout.setVisibility(View.VISIBLE);
				buttonLayout.setVisibility(View.GONE);
				startPlayCountdown();
			} else {
				playViewLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.VISIBLE);
				startMinuteCountdown();
			}

			buttonLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

		}
	}


	// apiId 1: spin config load, apiId 3: spin result submit
	@Override
	public void onServerResponse(JSONObject response, int apiId) {

		// On success the task id is saved for sendSpinResult, along with two hourly-scratch values
		// read from the top-level JSON; if the first key is missing, the exception skips the
		// second and is only printed.
		if (apiId == 1) {
			ApiResponse res = new Gson().fromJson(response.toString(), ApiResponse.class);

			if (res.getStatus() == 1) {
				AppUtils.setPrefString(DailyJackPotSpinActivity.this, "task_id", res.getData().getTaskId());

				try {

					AppUtils.setPrefInt(DailyJackPotSpinActivity.this, "is_hourly_scratch_watch", response.getInt("is_hourly_scratch_watch"));

					AppUtils.setPrefInt(DailyJackPotSpinActivity.this, "hourly_scratch_min", response.getInt("hourly_scratch_min"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			} else {
				// A non-success config status shows an error dialog and leaves the activity open.
				AppUtils.showErrorDialog(this, getResources().getString(R.string.msg_oops), res.getMessage());
			}
		}

		if (apiId == 3) {
			ApiResponse res = new Gson().fromJson(response.toString(), ApiResponse.class);
			// A successful submit stores the jackpot visibility flag, clears the saved win state
			// and closes the screen; a failed one shows the error and closes it as well.
			if (res.getStatus() == 1) {

				AppUtils.setPrefString(this, "is_daily_spin_jp_show", "" +res.getIsDailySpinJpShow());
				savedCoins = 0;
				savedSpins = 0;
				selectedPrize ="";
				finish();

			} else {
				AppUtils.showErrorDialog(this, getResources().getString(R.string.msg_oops), res.getMessage());
				finish();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button closes the activity before the default handling runs.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}

		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the root and VPN check each time the activity returns to the foreground.
		if (AppUtils.isRootedOrVpnActive(this)) {
			AppUtils.showAlert(this, getResources().getString(R.string.msg_alert_root_vpn));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the wait timer and unregisters from Unity Ads, so later ad callbacks do not
		// reach this destroyed activity.
		if (adView != null) {
			adView.destroy();
		}
		if (waitTimer != null) {
			waitTimer.cancel();
		}
		UnityAds.removeListener(this);
	}


	public void startMinuteCountdown() {
		// For example 90 minutes gives 5,400,000 ms, which formats as "01:30:00"; the int product
		// overflows above 35,791 minutes.
		int getMillis = waitMinutes * 60 * 1000;
		new CountDownTimer(getMillis, 1000) {

			@SuppressLint("NewApi")
			public void onTick(long millisUntilFinished) {

				buttonLayout.setClickable(false);

				String showTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

				);

				timerText.setText(showTime);

			}

			@SuppressLint("NewApi")
			public void onFinish() {

				// The exit button becomes clickable only after the countdown ends.
				buttonLayout.setClickable(true);
				timerText.setText("Get Spin Magic Box");
			}

		}.start();

	}

	// wheel indexes are 1-based
	@Override
	public void LuckyRoundItemSelected(int index) {
		// Shifts to the list's 0-based position, so index 1 reads prizes.get(0); an index of 0 or
		// above 10 throws IndexOutOfBoundsException.
		index = index - 1;
		this.selectedPrize = prizes.get(index).text;
		showWinDialog(true, prizes.get(index).text, false, false);
	}

}
