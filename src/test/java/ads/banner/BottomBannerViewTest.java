/*
 * Robolectric tests of the bottom banner and of a bare banner request, with AdManager's static
 * listener replaced by a proxy that records each callback's method name. The first test checks
 * that the banner layout is pinned to the bottom of its container and shows loading until the
 * looper runs. After that it should hold one ad with the loading view hidden, and onDestroy should
 * remove the layout. The second test requests a key with no unit id and expects a single failure,
 * with the loading view still shown.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorritia.dicemax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import adview.AdListener;
import adview.AdManager;
import app.AppState;

@RunWith(RobolectricTestRunner.class)
public class BottomBannerViewTest {
    private Activity activity;
    private FrameLayout container;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.currentActivity = activity;
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // App.onCreate ran BannerInitializer.init; this listener takes the place of its logging one.
        AdManager.setAdListener((AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
                new Class<?>[]{AdListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
    }

    @Test
    public void showsTheBannerAtTheFootAndTakesItAway() {
        BottomBannerView banner = new BottomBannerView(activity, container);
        View bottom = container.getChildAt(0);
        View loading = bottom.findViewById(R.id.ad_loading_view);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, loading.getVisibility());

        banner.onResume();
        // The load only completes once the main looper's queued work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) bottom.findViewById(R.id.ad_banner_view)).getChildCount());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.ad_view).getVisibility());
        // Shown twice: by the banner view once it shows the ad, and by the SDK once the ad is on screen.
        assertEquals(List.of("onAdLoaded", "onAdShown", "onAdShown"), heard);

        banner.onDestroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aKeyWithNoUnitIdFailsAndKeepsLoading() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dicemax_bottom, container, false);
        // Uses a fresh manager and a raw inflated layout, so no BottomBannerView is there to hide
        // the loading view; this key has no entry in the banner params.
        new AdManager().request("no unit", false).showIn(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onAdFailed"), heard);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ad_loading_view).getVisibility());
    }
}
