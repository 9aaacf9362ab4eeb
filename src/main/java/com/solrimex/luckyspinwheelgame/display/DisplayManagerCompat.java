/*
 * Hands out one shared wrapper per Context for looking up displays. It uses the DisplayManager
 * system service from API 17 on. On older releases it treats the WindowManager's default display
 * as the only display.
 */
package com.solrimex.luckyspinwheelgame.display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public final class DisplayManagerCompat {
    public static final String CATEGORY_PRESENTATION = DisplayManager.DISPLAY_CATEGORY_PRESENTATION;
    /**
     * Weak keys let a cached wrapper be dropped once its Context is no longer referenced
     * elsewhere; the map is only touched inside the synchronized block in getInstance.
     */
    private static final WeakHashMap<Context, DisplayManagerCompat> instances = new WeakHashMap<>();
    private final Context context;

    private DisplayManagerCompat(Context context) {
        this.context = context;
    }

    @NonNull
    public static DisplayManagerCompat getInstance(@NonNull Context context) {
        DisplayManagerCompat instance;
        // Locking the map makes the check and the insert one step, so concurrent callers with the
        // same Context receive the same instance.
        synchronized (instances) {
            instance = instances.get(context);
            if (instance == null) {
                instance = new DisplayManagerCompat(context);
                instances.put(context, instance);
            }
        }
        return instance;
    }

    @Nullable
    public Display getDisplay(int displayId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(displayId);
        }
        // Before API 17 only the default display is reachable, so any other id yields null.
        Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (display.getDisplayId() == displayId) {
            return display;
        }
        return null;
    }

    @NonNull
    public Display[] getDisplays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
        }
        // Below API 17 the result always holds exactly one element, the default display.
        return new Display[]{((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()};
    }

    @NonNull
    public Display[] getDisplaysByCategory(@Nullable String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays(category);
        }
        if (category == null) {
            return new Display[0];
        }
        return new Display[]{((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()};
    }
}
