/*
 * Screen for picking an address on an AMap map and returning it to the caller as an AddressModel
 * in the result intent. onCreate builds the views and the map, then starts a one-shot location
 * request whose callback stores the city code used to limit keyword tips. Each time the single
 * marker is placed or moved, from a location-layer fix, an intent-supplied position or a map tap,
 * a nearby POI search runs and its results fill one list. Typing in the search box requests input
 * tips for a second list. Tapping a row in either list sets RESULT_OK and finishes, while MapView
 * receives the activity's lifecycle calls.
 */
package com.renbevan.mapwrapper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renbevan.mapwrapper.model.AddressModel;

import java.util.List;

public class AddressChooseActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener,
        Inputtips.InputtipsListener, AMapLocationListener {
    /**
     * Key of the AddressModel extra in the result intent, which MapWrapper.parseAddress reads
     * back.
     */
    public static final String RESULT_ADDRESS = "address";

    public static final String TAG = AddressChooseActivity.class.getSimpleName();
    /**
     * Optional title extra. A missing or empty value falls back to the address_choose string.
     */
    public static final String INTENT_PARAM_TITLE = "title";
    /**
     * Optional LatLng extra. When present it replaces the device location as the marker position.
     */
    public static final String INTENT_PARAM_POSITION = "position";

    private AMap map;
    private ImageButton ivBack;
    private TextView tvTitle;
    private TextView tvSearch;
    private MapView mvMap;
    private EditText etSearch;
    private RecyclerView rvPoi;
    private RecyclerView rvTip;
    private PoiAdapter poiAdapter;
    private TipAdapter tipAdapter;

    /**
     * One marker, reused for every placement, so the map shows at most one.
     */
    private Marker marker;
    /**
     * Created in getLocation; stopped and destroyed in onDestroy.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * City code from the location fix. It stays null until the fix arrives, so earlier tip
     * searches carry no city.
     */
    private String mCityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, because window features cannot be requested after the
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);

        // Must run before the title is set, because it assigns tvTitle and creates the map.
        initView(savedInstanceState);
        String title = getIntent().getStringExtra(INTENT_PARAM_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.address_choose);
        }
        tvTitle.setText(title);

        getLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state and relies on each lifecycle call being forwarded, as here
        // and in the overrides below.
        mvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvMap.onDestroy();
        // The client stays null if creating it threw inside getLocation.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int poiResultCode) {
        Log.e(TAG, "poiResultCode: " + poiResultCode);
        // Only code 1000 replaces the list. Old rows are cleared first, so only the latest
        // marker's neighbourhood is shown, and the list scrolls back to its top. Any other code
        // keeps the old rows and shows a toast.
        if (poiResultCode == 1000){
            poiAdapter.clearData();
            poiAdapter.addData(poiResult.getPois());
            poiAdapter.notifyDataSetChanged();
            rvPoi.scrollToPosition(0);
        } else {
            Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Shows the tip list and replaces its rows. The result code is not checked here.
        rvTip.setVisibility(View.VISIBLE);
        tipAdapter.clearData();
        tipAdapter.addData(list);
        tipAdapter.notifyDataSetChanged();
        rvTip.scrollToPosition(0);
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // Only the city code is kept. The marker position comes from the map's location layer
        // through initMarker instead.
        mCityCode = aMapLocation.getCityCode();
    }

    private void initMarker(final Location location) {
        // The intent position takes precedence over the fix, so each location-layer callback puts
        // the marker back at the requested point.
        final LatLng position = getIntent().getParcelableExtra(INTENT_PARAM_POSITION);
        if (position != null) {
            addMarker(position);
        } else {
            addMarker(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        Log.e(TAG, "initMap: " + location.toString());
    }

    private void onTipItemClicked(int position, Tip tip) {
        onAddressSelect(tip);
    }

    private void onPoiItemClicked(int position, PoiItem poiItem) {
        onAddressSelect(poiItem);
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // While the search box has focus, the clear control and tip list are shown; when focus
        // leaves, both are hidden.
        tvSearch.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        rvTip.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void onClearSearchClicked(View view) {
        // Clearing focus first hides the tip list through onSearchFocusChanged. The empty text
        // then reaches searchTip, which returns early.
        etSearch.clearFocus();
        etSearch.setText("");
        tipAdapter.clearData();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void addMarker(LatLng latLng) {
        // getMarkerOptions also starts a nearby POI search, so each placement or move refreshes
        // the POI list.
        if (marker != null) {
            marker.setMarkerOptions(getMarkerOptions(latLng));
        } else {
            marker = map.addMarker(getMarkerOptions(latLng));
        }
    }

    //高德地图定位，获取经纬度
    private void getLocation() {
        // Any exception while creating or starting the client is only printed, so no fix arrives
        // and mCityCode stays null.
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次并设置定位参数
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位  
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MarkerOptions getMarkerOptions(LatLng latLng) {
        // Side effect: each call starts a POI search around latLng before it builds the options.
        searchNearbyPoi(latLng);
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);//设置Marker不可拖动
        options.position(latLng);
        options.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point)));
        // 将Marker设置为贴地显示，可以双指下拉看效果
        options.setFlat(true);

        return options;
    }

    private void initMap() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_round)));// 设置小蓝点的图标
        map.setMyLocationStyle(myLocationStyle);

        map.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);// 设置为true表示系统定位层可触发，默认为false
        map.moveCamera(CameraUpdateFactory.zoomTo(15.0f));

        // Each location-layer fix goes to initMarker and each map tap moves the marker, so both
        // lead to a POI search.
        map.setOnMyLocationChangeListener(location -> initMarker(location));
        map.setOnMapClickListener(latLng -> addMarker(latLng));

        // 附近POI与输入提示列表
        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter(this);
        rvPoi.setAdapter(poiAdapter);
        rvTip.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new TipAdapter(this);
        rvTip.setAdapter(tipAdapter);
        tipAdapter.setOnItemClickListener((position, tip) -> onTipItemClicked(position, tip));
        poiAdapter.setOnItemClickListener((position, poiItem) -> onPoiItemClicked(position, poiItem));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires a tip request on every edit. searchTip ignores empty text.
                searchTip(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        tvSearch.setOnClickListener(v -> onClearSearchClicked(v));
    }

    private void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ib_back);
        ivBack.setOnClickListener(v -> onBackClicked(v));
        tvTitle = findViewById(R.id.tv_title);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        mvMap = findViewById(R.id.mv_map);
        rvPoi = findViewById(R.id.rv_poi);
        rvTip = findViewById(R.id.rv_tip);

        // 创建地图
        mvMap.onCreate(savedInstanceState);
        // 初始化地图
        map = mvMap.getMap();

        // initMap needs map, taken from the created MapView, and the list and search views found
        // above.
        initMap();
    }

    private void onAddressSelect(Tip address) {
        AddressModel model = new AddressModel();
        // The address is set before the point check, but a tip without a point returns with no
        // result, and the screen stays open.
        model.setAddress(address.getAddress());
        LatLonPoint latLonPoint = address.getPoint();
        if (latLonPoint == null) {
            return;
        }
        model.setLatitude(latLonPoint.getLatitude());
        model.setLongitude(latLonPoint.getLongitude());
        Intent result = new Intent();
        result.putExtra(RESULT_ADDRESS, model);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void onAddressSelect(PoiItem poiItem) {
        AddressModel model = new AddressModel();
        // The snippet becomes the returned address, which is the same text shown as the second
        // line of a PoiAdapter row.
        model.setAddress(poiItem.getSnippet());
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        model.setLatitude(latLonPoint.getLatitude());
        model.setLongitude(latLonPoint.getLongitude());
        Intent result = new Intent();
        result.putExtra(RESULT_ADDRESS, model);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * 搜索附近兴趣点
     */
    private void searchNearbyPoi(LatLng position) {
        String query = "";//要输入的poi搜索关键字  

        // An empty keyword with three category names joined by '|' makes this a category-only
        // search.
        String category = "餐饮服务|商务住宅|生活服务";//poi搜索类型  
        String cityCode = "";//城市编码  
        PoiSearch.Query poiQuery = new PoiSearch.Query(query, category, cityCode);
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索

        poiQuery.setCityLimit(true);//是否限制在当前城市搜索
        poiQuery.setPageSize(10);//设置每页最多返回多少条poiitem
        poiQuery.setPageNum(1);//设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        // Limits the search to a 1000-metre circle around the marker position.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(position.latitude,
                position.longitude), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 根据关键字搜索地址信息
     */
    private void searchTip(String tip) {
        // Empty text returns without sending a request.
        if (TextUtils.isEmpty(tip)) {
            return;
        }

        // Falls back to null rather than an empty code when no fix has supplied a city code yet.
        String cityCode = null;
        if (!TextUtils.isEmpty(mCityCode)) {
            cityCode = mCityCode;
        }
        InputtipsQuery inputtipsQuery = new InputtipsQuery(tip, cityCode);
        inputtipsQuery.setCityLimit(true);//限制在当前城市
        Inputtips inputtips = new Inputtips(this, inputtipsQuery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }
}
