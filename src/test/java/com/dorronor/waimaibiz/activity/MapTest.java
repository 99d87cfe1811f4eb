package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.Wait;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Maps: the customer of an order on a map with the ride route to them. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @After
    public void settle() {
        Wait.settle();
    }

    /** The next screen of that type that the app started (after others it started before, such as system settings). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T opened(Class<T> type) {
        Intent[] next = new Intent[1];
        Wait.until(type.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return (T) Session.open(next[0]);
    }

    private static void assertAt(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-6);
        assertEquals(lng, p.longitude, 1e-6);
    }

    @Test
    public void anOrdersMapShowsTheCustomerAndTheRideRouteFromHereAndOffersNavigation() {
        Session.logInToMain();
        OrderDetailActivity detail = Session.open(OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
        Wait.settle();
        Wait.click(detail.findViewById(R.id.iv_to_map));
        ShopMapActivity screen = opened(ShopMapActivity.class);
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        Wait.until("the route", () -> map.getMapScreenMarkers().size() > 1);
        List<Marker> markers = map.getMapScreenMarkers();
        assertAt(31.2321, 121.4752, markers.get(0).getPosition());
        assertAt(31.2304, 121.4737, markers.get(1).getPosition());
        assertAt(31.2321, 121.4752, markers.get(markers.size() - 1).getPosition());

        Wait.click(screen.findViewById(R.id.iv_go));
        Dialog choice = ShadowDialog.getLatestDialog();
        Wait.click(choice.findViewById(R.id.tv_gaode));
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
