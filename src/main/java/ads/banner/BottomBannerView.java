/*
 * Attaches a bottom banner layout to a frame container and drives one ad manager through the
 * host's lifecycle. The constructor inflates the layout and pins it to the bottom, onResume
 * requests an ad and shows it in that layout, and onDestroy recycles the manager and detaches the
 * layout.
 */
package ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorritia.dicemax.R;

import adview.AdManager;
import decoder.ByteStringDecoder;

public class BottomBannerView {
    private View bottomView;
    private boolean resumed = false;
    private AdManager adManager;

    public BottomBannerView(Activity activity, FrameLayout adBannerContainer) {
        bottomView = LayoutInflater.from(activity).inflate(R.layout.dicemax_bottom, null);
        adBannerContainer.addView(bottomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        initView();
    }

    private void initView() {
        adManager = new AdManager();
    }

    public void onResume() {
        adManager.request(ByteStringDecoder.decode(new byte[]{}, ""), false).showIn(bottomView);
        resumed = true;
    }

    /**
     * The parent check lets onDestroy run after the view was already removed without casting a
     * null parent.
     */
    public void onDestroy() {
        adManager.recycle();
        resumed = false;
        if (bottomView != null && bottomView.getParent() != null) {
            ((ViewGroup) bottomView.getParent()).removeView(bottomView);
        }
    }
}
