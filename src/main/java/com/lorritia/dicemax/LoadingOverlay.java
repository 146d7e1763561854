/*
 * Covers a FrameLayout with a full-size view that shows a background drawable and a progress
 * spinner along its bottom edge, then fades that view out and removes it on request. One lazily
 * created instance keeps the view added by the latest show call, and hide acts on that view only.
 * show must run before hide has anything to remove.
 */
package com.lorritia.dicemax;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {

    /**
     * The instance holds a view created from an Activity, which is why the static-field lint
     * warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoadingOverlay instance;
    private View overlayView;

    /**
     * Created on the first call and reused after that; nothing ever clears it.
     */
    public static LoadingOverlay getInstance() {
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    public void show(Activity activity, FrameLayout splashView) {
        // Each call builds a new view and overwrites the stored reference.
        overlayView = createOverlayView(activity);
        FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,  // or specific width
                FrameLayout.LayoutParams.MATCH_PARENT,  // or specific height
                Gravity.CENTER);
        splashView.addView(overlayView, spinnerParams);
    }

    private View createOverlayView(Activity activity) {
            RelativeLayout layout = new RelativeLayout(activity);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.setBackgroundResource(R.drawable.dicemax_bg);
            ProgressBar progressBar = new ProgressBar(activity);
            // Layout parameters for the progress bar
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Layout margins are in pixels, so this is 16 px whatever the screen density.
            progressParams.bottomMargin = 16; // Adjust position to move up or down
            progressBar.setLayoutParams(progressParams);
            layout.addView(progressBar);
            return layout;
        }

    public void hide() {
        // Does nothing unless a view is stored and still attached to a parent.
        if (overlayView != null && overlayView.getParent() != null) {
            overlayView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Checked again because the view may have been detached or replaced
                            // during the 500 ms fade; the field is cleared only after a removal.
                            if (overlayView != null && overlayView.getParent() != null) {
                                ViewGroup parent = (ViewGroup) overlayView.getParent();
                                parent.removeView(overlayView);
                                overlayView = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .start();
        }
    }
}
