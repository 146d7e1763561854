/*
 * Wraps a banner layout. The constructor stores the view before calling initView, so a subclass's
 * initView can use findViewById but not its own fields, which are not yet assigned at that point.
 * recycle drops the link to the ad that AdInfo.onLoaded sets.
 */
package adview;

import android.view.View;

/** The layout that a banner is shown in. */
public abstract class AdViewBase {
    public final View view;
    public AdInfo adInfo;

    public AdViewBase(AdManager adManager, View view, boolean useMock) {
        this.view = view;
        initView();
    }

    /** Finds the layout's parts; called once, from the constructor. */
    public abstract void initView();

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Shows or hides the layout's parts as the ad's state stands; nothing to do here. */
    public void updateAdVisibility() {
    }

    public void recycle() {
        adInfo = null;
    }
}
