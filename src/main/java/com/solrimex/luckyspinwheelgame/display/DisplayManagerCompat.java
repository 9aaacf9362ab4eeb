package com.solrimex.luckyspinwheelgame.display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

/**
 * One instance per Context, cached in a weak map so a discarded Context can be collected along
 * with its entry.
 */
public final class DisplayManagerCompat {
    public static final String CATEGORY_PRESENTATION = "android.hardware.display.category.PRESENTATION";
    private static final WeakHashMap<Context, DisplayManagerCompat> instances = new WeakHashMap<>();
    private final Context context;

    private DisplayManagerCompat(Context context2) {
        this.context = context2;
    }

    @NonNull
    public static DisplayManagerCompat getInstance(@NonNull Context context2) {
        DisplayManagerCompat instance;
        // Lookup and insert run under the same lock, so concurrent callers get the same instance.
        synchronized (instances) {
            instance = instances.get(context2);
            if (instance == null) {
                instance = new DisplayManagerCompat(context2);
                instances.put(context2, instance);
            }
        }
        return instance;
    }

    /**
     * Before API 17 only the default display can be reached, and any other id yields null.
     */
    @Nullable
    public Display getDisplay2(int displayId) {
        if (Build.VERSION.SDK_INT >= 17) {
            return ((DisplayManager) this.context.getSystemService("display")).getDisplay(displayId);
        }
        Display display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        if (display.getDisplayId() == displayId) {
            return display;
        }
        return null;
    }

    /**
     * Before API 17 the array always holds just the default display.
     */
    @NonNull
    public Display[] getDisplays2() {
        if (Build.VERSION.SDK_INT >= 17) {
            return ((DisplayManager) this.context.getSystemService("display")).getDisplays();
        }
        return new Display[]{((WindowManager) this.context.getSystemService("window")).getDefaultDisplay()};
    }

    @NonNull
    public Display[] getDisplaysByCategory(@Nullable String str) {
        if (Build.VERSION.SDK_INT >= 17) {
            return ((DisplayManager) this.context.getSystemService("display")).getDisplays(str);
        }
        if (str == null) {
            return new Display[0];
        }
        return new Display[]{((WindowManager) this.context.getSystemService("window")).getDefaultDisplay()};
    }
}
