/*
 * Stand-in for the ad network SDK's banner: see StandInAd. Its view is a plain solid placeholder
 * that says it is an ad, and it reports the ad shown once that view is attached to a window.
 */
package com.anythink;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import adinfo.AdError;
import bannerevents.BannerListener;

public class ATBannerViewWrapper extends StandInAd {
    private final TextView view;
    private BannerListener listener;

    public ATBannerViewWrapper(Context context) {
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 204, 0));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                if (!cleaned) {
                    listener.onAdShown(info());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        request();
    }

    public View getView() {
        return view;
    }

    public ViewParent getParent() {
        return view.getParent();
    }

    public void clean() {
        cleaned = true;
    }

    @Override
    void loaded() {
        listener.onAdLoaded();
    }

    @Override
    void failed(AdError error) {
        listener.onAdLoadFailed(error);
    }
}
