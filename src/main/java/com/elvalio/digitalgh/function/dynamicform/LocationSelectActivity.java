/*
 * Lets the user pick a nearby place on a Baidu map and returns it to the calling activity as a
 * result. init starts the location client, and its listener centers the map on the first fix,
 * stops the client and asks the geocoder for places near that point. Each later pan or zoom that
 * finishes moves a center marker and repeats that reverse lookup. Every lookup answer replaces the
 * adapter's list and clears the earlier choice, so the user must tap a row in the new list before
 * submit can return it. Submit puts the chosen PoiInfo under the "poiInfo" extra with RESULT_OK
 * and finishes.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.NotificationUtils;
import com.elvalio.digitalgh.widget.dynamic.LocationView;

import java.util.List;
import java.util.Locale;

public class LocationSelectActivity extends LocationSelectView implements OnGetGeoCoderResultListener {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.location_list)
    RecyclerView recyclerView;
    @BindView(R.id.submit_btn)
    ImageView submitBtnView;

    /**
     * Started in init and stopped after its first fix or in onDestroy.
     */
    private LocationClient locationClient;
    private BaiduMap baiduMap;
    /**
     * Marker drawn at the map center; it is removed when a move starts and drawn again when the
     * move finishes.
     */
    private Marker currentMarker;
    private PoiInfoAdapter poiInfoAdapter;
    /**
     * Adapter position of the tapped place, with -1 meaning none. onBindView highlights the row
     * whose position equals it, and each new lookup answer resets it.
     */
    private int selectedIndex = -1;
    /**
     * Created lazily by whichever of the location listener or the map listener needs it first.
     * Both then share one instance and one result callback.
     */
    private GeoCoder geoCoder;
    /**
     * Last place the user tapped. It is null until a row is tapped and again after each new lookup
     * answer, which is what the submit handler checks.
     */
    private PoiInfo poiInfo;

    /**
     * Uses LocationView.REQUEST_CODE so the caller can match the returned place in its result
     * handling.
     */
    public static void startActivityForResult(Activity activity) {
        ActivityUtils.startActivityForResult(activity, LocationSelectActivity.class, LocationView.REQUEST_CODE);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("位置选择");
        // On Android 8 and above a notification must belong to a channel, so NotificationUtils
        // builds it. Older versions use a plain builder whose tap reopens this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new NotificationUtils(this);
            notification = mNotificationUtils.getAndroidChannelNotification
                    ("适配android 8限制后台定位功能", "正在后台定位").build();

        } else {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, LocationSelectActivity.class), 0))
                    .setContentTitle("适配android 8限制后台定位功能")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("正在后台定位")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        // Set after both branches, so either notification plays the default sound.
        notification.defaults = Notification.DEFAULT_SOUND;
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode keeps the map from following the user's position; true turns on the
        // direction arrow and null keeps the default location icon.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Drops the old center marker as soon as a drag or zoom begins, so it does not
                // linger at the old point.
                if (currentMarker != null && !currentMarker.isRemoved()) {
                    currentMarker.remove();
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Clears any leftover marker first, so at most one center marker is on the map.
                if (currentMarker != null && !currentMarker.isRemoved()) {
                    currentMarker.remove();
                }
                // The icon is built from the view_location_marker layout and placed at the new
                // center, mapStatus.target.
                MarkerOptions markerOptions = new MarkerOptions().position(mapStatus.target).icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(LocationSelectActivity.this).inflate(R.layout.view_location_marker, null)));
                currentMarker = (Marker) baiduMap.addOverlay(markerOptions);
                currentMarker.setPosition(mapStatus.target);
                currentMarker.setVisible(true);
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(new LatLng(mapStatus.target.latitude, mapStatus.target.longitude));
                // Shares the geocoder with the location listener; answers arrive in
                // onGetReverseGeoCodeResult.
                if (geoCoder == null) {
                    geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(LocationSelectActivity.this);
                }
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Asks for a fix every 5000 ms in bd09ll coordinates, with address and GPS on. The
        // listener still stops the client after the first fix it receives.
        option.setScanSpan(5000);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient = new LocationClient(this);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        // Runs location in the foreground under notification id 1, using the notification built
        // above.
        locationClient.enableLocInForeground(1, notification);
        locationClient.start();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        poiInfoAdapter = new PoiInfoAdapter(this);
        recyclerView.setAdapter(poiInfoAdapter);
        // A tap stores the row's position and item, then redraws the list so onBindView moves the
        // highlight. Submit is shown only when the item is found in the list.
        poiInfoAdapter.setOnItemClickListener((item, position) -> {
            selectedIndex = poiInfoAdapter.getItemPosition(item);
            poiInfoAdapter.notifyDataSetChanged();
            if (selectedIndex >= 0) {
                submitBtnView.setVisibility(View.VISIBLE);
            }
            poiInfo = item;
        });
    }

    private NotificationUtils mNotificationUtils;
    private Notification notification;
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mapView is set to null in onDestroy, so this check ignores fixes that arrive after
            // the screen is gone.
            if (bdLocation != null && mapView != null) {
                MyLocationData myLocationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(myLocationData);
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Stopping after one fix means the map centers only once, and later moves come
                // from the user.
                locationClient.stop();

                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                if (geoCoder == null) {
                    geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(LocationSelectActivity.this);
                }
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                // Leaves a dot at the fix position, separate from the movable center marker.
                DotOptions dotOptions = new DotOptions().center(ll).color(0xAAA9A9A9);
                baiduMap.addOverlay(dotOptions);
            }
        }
    };

    @Override
    protected int getContentView() {
        return com.elvalio.digitalgh.R.layout.activity_location_select;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //地图
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves foreground mode, unregisters and stops the client, and frees the geocoder before
        // the map is destroyed. mapView is then nulled so late location callbacks are ignored.
        locationClient.disableLocInForeground(true);
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mapView.onDestroy();
        mapView = null;
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            // Shows a prompt and keeps the screen open when no place is picked.
            if (poiInfo == null) {
                showToast("请选择位置");
                return;
            }
            Intent intent = new Intent();
            // The caller must read the picked place under the "poiInfo" key.
            intent.putExtra("poiInfo", poiInfo);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Empty because only reverse lookups are ever started.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Each answer belongs to a new center point, so the old choice is cleared and submit is
        // hidden until a row in the new list is tapped.
        submitBtnView.setVisibility(View.INVISIBLE);
        poiInfo = null;
        selectedIndex = -1;
        List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
        poiInfoAdapter.setDatas(poiInfoList);
    }

    /**
     * Lists the places from the latest reverse lookup and reads the activity's selectedIndex to
     * highlight the picked row.
     */
    class PoiInfoAdapter extends BaseAdapter<PoiInfo, PoiViewHolder> {

        public PoiInfoAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(PoiViewHolder holder, PoiInfo poiInfo, int position) {
            if (position == selectedIndex) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.linght_blue));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
            holder.titleView.setText(poiInfo.getName());
            holder.addressView.setText(poiInfo.getAddress());
            // Shows the distance as a whole number followed by the meter unit, with Locale.CHINA
            // fixing the number format.
            holder.distanceView.setText(String.format(Locale.CHINA, "%d米", poiInfo.getDistance()));
        }

        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PoiViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location_list, parent, false));
        }
    }

    /**
     * Holds the title, address and distance text views of one item_location_list row, looked up
     * once when the row is created.
     */
    class PoiViewHolder extends BaseViewHolder<PoiInfo> {
        TextView titleView;
        TextView addressView;
        TextView distanceView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            addressView = itemView.findViewById(R.id.address);
            distanceView = itemView.findViewById(R.id.distance);
        }
    }
}
