// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
// What the four ad kinds share: the ready flag, the answer to a load, and the placeholder view.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ATStandInAd {

    /** What a load hears back. */
    public interface Answer {
        void onFill();

        void onNoFill(AdError adError);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private Runnable pending;

    public boolean isReady() {
        return ready;
    }

    /** Uses up the ready ad for a show: false when none was ready. */
    public boolean takeReady() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }

    /**
     * Answers after the call returns, posted to the main Looper as a network answer would be: no
     * fill while the system property anythink.error holds an error code, a fill otherwise. A load
     * whose answer is still on its way is not asked again.
     */
    public void load(final Answer answer) {
        if (pending != null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                String code = System.getProperty("anythink.error", "");
                ready = code.isEmpty();
                if (ready) {
                    answer.onFill();
                } else {
                    answer.onNoFill(new AdError(code, "no fill"));
                }
            }
        };
        handler.post(pending);
    }

    /** Drops an answer still on its way. */
    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** A solid block with the word "Ad", and closeWord in its top corner. */
    public static View placeholder(Context context, int color, String closeWord,
                                   View.OnClickListener onAdClick, View.OnClickListener onCloseClick) {
        FrameLayout placeholder = new FrameLayout(context);

        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(onAdClick);
        placeholder.addView(ad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(context);
        close.setText(closeWord);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(onCloseClick);
        placeholder.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return placeholder;
    }
}
