// Stand-in for the Facebook Audience Network's AdView: an ad service that is not rebuilt here; the "ad" is its
// placement id, shown once loaded, and a click on it reaches the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private static final AbstractAdListener NONE = new AbstractAdListener() {
    };
    private AbstractAdListener listener = NONE;
    private final String placementId;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded) {
                    listener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                setText(placementId);
                listener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = NONE;
        loaded = false;
    }
}
