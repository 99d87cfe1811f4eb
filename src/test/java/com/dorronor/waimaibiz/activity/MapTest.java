/*
 * Tests the map screens: an order's map with markers and navigation to an installed or missing
 * Gaode app, the address chooser feeding CreateNewOrderActivity, a web page's JHAPP bridge getting
 * a place through SearchMapActivity, and the Google variant chosen by MyApplication.mapApi.
 * Screens are reached by tapping and then taking the next started intent of the expected class
 * with started, since other intents may be started first. Results are handed back by passing the
 * chooser's result intent to the caller's shadow receiveResult with the intent that started it.
 * Orders and list rows are found with PrintTest helpers.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.util.Utils2;
import com.renbevan.mapwrapper.AddressChooseActivity;
import com.renbevan.mapwrapper.model.AddressModel;
import com.mirara.waimaibiz.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Maps: the customer of an order on a map with the ride route to them, choosing an address, a place for a web page. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @After
    public void settle() {
        Wait.settle();
    }

    /** The next intent for a screen of that type that the app started (after others, such as system settings). */
    private static Intent started(Class<? extends Activity> type) {
        // The array lets the lambda store the intent; each poll consumes one intent from the
        // application's started queue, so intents of other types are discarded while waiting, and
        // the simple name labels the wait.
        Intent[] next = new Intent[1];
        Wait.until(type.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /**
     * Compares within 1e-6 degrees, so small floating-point drift in converted coordinates still
     * passes.
     */
    private static void assertAt(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-6);
        assertEquals(lng, p.longitude, 1e-6);
    }

    @Test
    public void anOrdersMapShowsTheCustomerAndTheRideRouteFromHereAndOffersNavigation() {
        OrderDetailActivity detail = PrintTest.openOrder("1001");
        Wait.click(detail.findViewById(R.id.iv_to_map));
        ShopMapActivity screen = Session.open(started(ShopMapActivity.class));
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // Only the first marker is there at first, so the test waits until the route has added
        // more before reading positions.
        Wait.until("the route", () -> map.getMapScreenMarkers().size() > 1);
        List<Marker> markers = map.getMapScreenMarkers();
        // The first and last markers must sit at 31.2321, 121.4752 and the second at 31.2304,
        // 121.4737, so the marker list starts and ends at the same point.
        assertAt(31.2321, 121.4752, markers.get(0).getPosition());
        assertAt(31.2304, 121.4737, markers.get(1).getPosition());
        assertAt(31.2321, 121.4752, markers.get(markers.size() - 1).getPosition());

        Wait.click(screen.findViewById(R.id.iv_go));
        Dialog choice = ShadowDialog.getLatestDialog();
        Wait.click(choice.findViewById(R.id.tv_gaode));
        // With no Gaode package installed, choosing it gives this toast and opens the market page
        // for that package.
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void navigationOpensTheInstalledMapApp() {
        // A PackageInfo with just the package name is enough here for the app to treat Gaode as
        // installed, and navigation then targets that package.
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mapApp);
        OrderDetailActivity detail = PrintTest.openOrder("1001");
        Wait.click(detail.findViewById(R.id.iv_to_map));
        ShopMapActivity screen = Session.open(started(ShopMapActivity.class));
        Wait.click(screen.findViewById(R.id.iv_go));
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode));
        assertEquals("com.autonavi.minimap", shadowOf(screen).getNextStartedActivity().getPackage());
    }

    @Test
    public void choosingAnAddressListsPlacesNearHereFindsOnesByNameAndReturnsTheChosenOne() {
        // The create-order screen is opened only after logging in to the main screen.
        Session.logInToMain();
        CreateNewOrderActivity create = Session.open(new Intent(RuntimeEnvironment.getApplication(), CreateNewOrderActivity.class));
        Wait.click(create.findViewById(R.id.tv_receive_address));
        Intent choosing = started(AddressChooseActivity.class);
        AddressChooseActivity choose = Session.open(choosing);
        // Waits for the nearby list to show the row with this name before the first child and the
        // count of five are read.
        PrintTest.row(choose, R.id.rv_poi, "人民广场");
        RecyclerView nearby = choose.findViewById(R.id.rv_poi);
        assertEquals("示例小馆", ((TextView) nearby.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(5, nearby.getAdapter().getItemCount());

        ((EditText) choose.findViewById(R.id.et_search)).setText("滨江");
        Wait.click(PrintTest.row(choose, R.id.rv_tip, "滨江公园"));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        AddressModel chosen = (AddressModel) shadowOf(choose).getResultIntent().getSerializableExtra("address");
        assertEquals(31.2401, chosen.getLatitude(), 1e-6);
        // The result is delivered by hand with the original request intent so the create screen
        // can match it, and it then shows the chosen place's address.
        shadowOf(create).receiveResult(choosing, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("滨江大道66号", ((TextView) create.findViewById(R.id.tv_receive_address)).getText().toString());
    }

    @Test
    public void aWebPageAskingForALocationGetsThePlaceChosenOnTheMap() throws Exception {
        Session.logInToMain();
        IdentifyWebViewActivity web = Session.open(new Intent(RuntimeEnvironment.getApplication(), IdentifyWebViewActivity.class)
                .putExtra("url", Api.IDENTIFY));
        WebView page = web.findViewById(R.id.web_view);
        // The page's JHAPP object is fetched from the shadow WebView and getLocation is invoked by
        // reflection, as page script would call it.
        Object bridge = shadowOf(page).getJavascriptInterface("JHAPP");
        bridge.getClass().getMethod("getLocation").invoke(bridge);
        Intent searching = started(SearchMapActivity.class);
        SearchMapActivity search = Session.open(searching);
        ListView nearby = search.findViewById(R.id.listView1);
        // Nearby places load first; the search for the typed name must then leave exactly one
        // entry in listView2.
        Wait.until("places near here", () -> nearby.getAdapter().getCount() > 0);

        ((EditText) search.findViewById(R.id.search_view)).setText("世纪");
        ListView found = search.findViewById(R.id.listView2);
        Wait.until("places found", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(web).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The expected script is built with the same gcj02ToBd09 call on 31.238, 121.5, so the
        // test needs no hard-coded converted values; longitude comes before latitude, then the
        // name and address joined.
        LatLng bd = Utils2.gcj02ToBd09(31.238, 121.5);
        assertEquals("setLocation('lng:" + bd.longitude + ",lat:" + bd.latitude + ",addr:世纪大厦世纪大道100号')",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void withGoogleMapsAnOrdersMapOpensTheGoogleScreenAtTheCustomer() {
        // mapApi is static and outlives the test, so finally puts back GAODE, which the other
        // tests here need to reach ShopMapActivity.
        MyApplication.mapApi = Api.GOOGLE;
        try {
            OrderDetailActivity detail = PrintTest.openOrder("1001");
            Wait.click(detail.findViewById(R.id.iv_to_map));
            ShopMapActivityGMS screen = Session.open(started(ShopMapActivityGMS.class));
            assertEquals("查看路线", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        } finally {
            MyApplication.mapApi = Api.GAODE;
        }
    }
}
