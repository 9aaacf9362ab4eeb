package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;

import com.solrimex.luckyspinwheelgame.gamedatamodel.ExpanceBox;
import com.solrimex.luckyspinwheelgame.gamereport.CPLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.PTLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.RDLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.UCLeaderboardOutDetails;

import java.util.List;

/**
 * Redeem boxes for users outside India: amount and the coins a box costs, no bonus. A tap opens
 * the type's Out details screen with the row position as "index".
 */
public class BoxDataAdapterOut extends BoxDataAdapterIN {

    public BoxDataAdapterOut(Context context, List<ExpanceBox> listBox, String type) {
        super(context, listBox, type);
    }

    @Override
    boolean showsBonus() {
        return false;
    }

    @Override
    Class<?> detailsScreen(String type) {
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
}
