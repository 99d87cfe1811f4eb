/*
 * Lets the user pick a place on an AMap map and returns its lat, lng, Title and Snippet with
 * RESULT_OK. initView makes the activity the map's LocationSource, so the map calls activate,
 * which starts a location client. The first good fix adds a pinned marker, searches POIs near that
 * point, zooms in and stops locating. Each time the camera settles, POIs near the new center fill
 * listView1, while text typed in the search field runs keyword searches that fill listView2.
 * Tapping a row in either list ends the activity with that place. The MapView lifecycle calls are
 * forwarded from the activity's own.
 */
package com.dorronor.waimaibiz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.waimaibiz.adapter.PointAdapter;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

import java.util.List;

public class SearchMapActivity extends BaseActivity implements LocationSource,
        AMap.OnCameraChangeListener, AMapLocationListener, View.OnFocusChangeListener, TextWatcher {
    private AMap aMap;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private UiSettings uiSettings;
    private String lastKeyword = "";
    /**
     * Reset to 0 before every query, so only the first page of results is ever requested.
     */
    private int pageNum = 0;
    /**
     * Holds the latest keyword results; listView2 clicks index into it, so it must stay in step
     * with searchAdapter's items.
     */
    private List<PoiItem> searchPois;
    PointAdapter searchAdapter;

    @BindView(R.id.search_view)
    ClearEditText mSearchEt;
    @BindView(R.id.title_search_tv)
    TextView mSearchTv;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.maplinear)
    LinearLayout maplinear;


    String searchKeyword;
    /**
     * Holds the latest nearby results; listView1 row positions index into it, so it must match
     * nearbyAdapter's items.
     */
    private List<PoiItem> nearbyPois;
    PointAdapter nearbyAdapter;
    @BindView(com.biz.httputils.R.id.title)
    RelativeLayout title;

    /**
     * 在地图上添加一个Marker，作为“我在这里”
     */
    private void addMyLocationMarker() {
        // The marker shows the chosen point and can be dragged.
        Marker myLocationMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_myposition))
                .draggable(true));
        // 设置Marker在屏幕上,不跟随地图移动
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Pins the marker to screen pixels, so it stays in place while the map pans. Horizontally
        // it is centered and vertically it sits at a quarter of the height minus 48, e.g. on a
        // 1080x1920 display at (540, 468).
        myLocationMarker.setPositionByPixels(width / 2, (height - 48) / 4);
    }


    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void initView() {

        nearbyAdapter = new PointAdapter(this);
        listView1.setAdapter(nearbyAdapter);

        searchAdapter = new PointAdapter(this);
        listView2.setAdapter(searchAdapter);

        // Key presses that no view handles start a local search.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

        // The map and its settings are fetched only once, while aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        // As LocationSource, this activity gets activate and deactivate calls from the map.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Enabling the location layer is what makes the map call activate.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);


        mSearchEt.setOnFocusChangeListener(this);
        mSearchEt.addTextChangedListener(this);
        // Returning false leaves the editor action to the default handling.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped row's position, used as an index into nearbyPois.
                PoiItem item = nearbyPois.get(arg2);

                Intent mapIntent = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                mbundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                mbundle.putString("Title", item.getTitle());
                mbundle.putString("Snippet", item.getSnippet());
                mapIntent.putExtras(mbundle);
                // The caller reads the chosen place from the extras lat, lng, Title and Snippet.
                setResult(RESULT_OK, mapIntent);
                finish();
            }
        });


        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                PoiItem item = searchPois.get(arg2);

                Intent mapIntent = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                mbundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                mbundle.putString("Title", item.getTitle());
                mbundle.putString("Snippet", item.getSnippet());
                mapIntent.putExtras(mbundle);
                setResult(RESULT_OK, mapIntent);
                finish();
            }
        });
    }


    /**
     * 搜索周边的POI
     */
    protected void searchNearbyPois(LatLonPoint latLng) {
        aMap.setOnMapClickListener(null);
        pageNum = 0;
        // 构造PoiSearch 对象，并设置监听
        nearbyQuery = new PoiSearch.Query("", "", "");
        // At most 10 POIs, and only page 0.
        nearbyQuery.setPageSize(10);
        nearbyQuery.setPageNum(pageNum);

        // 设置查找Point的中心点
        if (latLng != null) {
            nearbySearch = new PoiSearch(this, nearbyQuery);
            nearbySearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult result, int rCode) {

                    Log.e("+++++++++++++", "rCode=" + rCode);
                    // Only result code 1000 is handled; any other code leaves the list unchanged.
                    if (rCode == 1000) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // Results whose query does not equal the current nearbyQuery do not
                            // update the list.
                            if (result.getQuery().equals(nearbyQuery)) {// 是否是同一条
                                poiResult = result;
                                List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据

                                List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
                                // An empty result keeps the previous list, and suggested cities
                                // are ignored.
                                if (pois != null && pois.size() > 0) {
                                    nearbyPois = pois;
                                    nearbyAdapter.setItems(nearbyPois);
                                    nearbyAdapter.notifyDataSetChanged();
                                } else if (suggestionCities != null
                                        && suggestionCities.size() > 0) {
                                    // 有搜索建议时不做处理
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem arg0, int arg1) {
                }
            });

            // 设置搜索区域的中心点以及区域半径
            nearbySearch.setBound(new PoiSearch.SearchBound(latLng, 2000, true));
            nearbySearch.searchPOIAsyn();
        }
    }

    private PoiResult poiResult; // poi返回的结果
    private PoiSearch nearbySearch; // POI搜索
    private PoiSearch.Query nearbyQuery;// Poi查询条件类

    private PoiSearch.Query searchQuery;// Poi查询条件类

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);

        ButterKnife.bind(this);
        // mapView.onCreate must receive the saved state and run before initView calls getMap.
        mapView.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client while the activity is paused.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // locationClient may already be null, because deactivate nulls it after the first fix or
        // in onPause.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @OnClick({R.id.title_back, R.id.title_search_tv})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_search_tv:
                // This local variable hides the field of the same name; the field is not updated.
                String searchKeyword = mSearchEt.getText().toString();
                // An empty field starts no search.
                if (!TextUtils.isEmpty(searchKeyword))
                    searchPoisByKeyword(searchKeyword);
                break;
        }
    }

    protected void searchPoisByKeyword(String keyword) {
        pageNum = 0;
        // 构造PoiSearch 对象，并设置监听
        searchQuery = new PoiSearch.Query(keyword, "", "");

        // At most 10 results, from the first page only.
        searchQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
        searchQuery.setPageNum(pageNum);// 设置查第一页
        final PoiSearch poiSearch = new PoiSearch(this, searchQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {

                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        // Only results for the current searchQuery are shown; a newer keyword
                        // replaces searchQuery, so responses for older keywords are dropped.
                        if (result.getQuery().equals(searchQuery)) {// 是否是同一条
                            poiResult = result;
                            List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据
                            List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
                            if (pois != null && pois.size() > 0) {
                                searchPois = pois;
                                // The results list becomes visible once the search returns
                                // matches.
                                listView2.setVisibility(View.VISIBLE);
                                listView2.setAdapter(searchAdapter);
                                searchAdapter.setItems(searchPois);// 设置poi列表
                                searchAdapter.notifyDataSetChanged();
                            } else if (suggestionCities != null
                                    && suggestionCities.size() > 0) {
                                // 有搜索建议时不做处理
                            }
                        }
                    }
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem arg0, int arg1) {

            }
        });// 设置查询结果监听
        poiSearch.searchPOIAsyn();// 开始搜索
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        // Every time the camera settles, nearby POIs are searched around the new center, including
        // after the zoom in onLocationChanged.
        searchNearbyPois(new LatLonPoint(arg0.target.latitude,
                arg0.target.longitude));
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is stored even when a client already exists.
        locationListener = onLocationChangedListener;
        try {
            // A client is built only when none exists; deactivate nulls it, so the next activation
            // builds a new one.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                locationOption = new AMapLocationClientOption();
                // 设置定位监听
                locationClient.setLocationListener(this);
                // 设置为高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Once deactivate has cleared the listener, late fixes are ignored.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // clear removes every marker, so the location marker is added again right after.
                aMap.clear();
                addMyLocationMarker();
                searchNearbyPois(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                // Locating stops after the first successful fix; later nearby searches come from
                // camera moves.
                deactivate();
            } else {
                // A failed fix is only logged, and the client keeps running.
                String errText = getString(R.string.定位失败) + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the search field shows the search button and hides the map block; losing focus
        // reverses this.
        if (hasFocus) {
            Log.e("+++++++++++++", "hasFocus=" + hasFocus);
            mSearchTv.setVisibility(View.VISIBLE);
            maplinear.setVisibility(View.GONE);
        } else {
            Log.e("+++++++++++++", "hasFocus=" + hasFocus);
            maplinear.setVisibility(View.VISIBLE);
            mSearchTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("+++++++++++++", "hasFocus=111111111");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("+++++++++++++", "hasFocus=22222222222");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("+++++++++++++", "hasFocus=33333333");
        String search = s.toString().trim();
        // Text that is blank after trimming is skipped. Every other change starts a new search, so
        // typing "abc" sends searches for "a", "ab" and "abc".
        if (search.equals("")) return;
        searchPoisByKeyword(search);
    }


}
