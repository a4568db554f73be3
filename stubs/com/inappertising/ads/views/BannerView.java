// Stand-in for the ad SDK's banner view (an ad service, not rebuilt): no network and no keys. A
// loaded ad is a plain box marked "Ad", reported after loadAd returns; each loadAd loads a new one.
package com.inappertising.ads.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inappertising.ads.ad.AdParameters;

public class BannerView extends FrameLayout {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    private Listener listener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdParameters params) {
        post(new Runnable() {
            @Override
            public void run() {
                TextView box = new TextView(getContext());
                box.setText("Ad");
                box.setGravity(Gravity.CENTER);
                box.setBackgroundColor(Color.LTGRAY);
                removeAllViews();
                addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setLoadingOnBackground(boolean loadingOnBackground) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
