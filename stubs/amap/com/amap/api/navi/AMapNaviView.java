// Stand-in for AMap's com.amap.api.navi.AMapNaviView (navi SDK: the guidance screen).
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.RouteOverLay;

import java.util.Locale;

/**
 * Shows AMapNavi's navigation: the selected route, the camera following the car along it and, at
 * the top, what is left of the route.
 */
public class AMapNaviView extends MapView {
    private final TextView status;
    private Marker car;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = new TextView(context);
        status.setBackgroundColor(0xDD222222);
        status.setTextColor(Color.WHITE);
        status.setTextSize(20);
        status.setPadding(32, 24, 32, 24);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AMapNavi navi = AMapNavi.getInstance(getContext());
        navi.naviView = this;
        AMapNaviPath path = navi.getNaviPath();
        if (path != null) {
            // The route is drawn only if one is selected before onCreate runs; a later calculation
            // or selectRouteId is not drawn. The SDK's view shows the route being navigated.
            new RouteOverLay(getMap(), path, getContext()).addToMap();
            LatLng start = new LatLng(path.getStartPoint().getLatitude(), path.getStartPoint().getLongitude());
            car = getMap().addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(start));
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(start, 16f));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AMapNavi navi = AMapNavi.getInstance(getContext());
        if (navi.naviView == this) {
            navi.naviView = null;
        }
    }

    void update(NaviInfo info) {
        LatLng position = new LatLng(info.getCoord().getLatitude(), info.getCoord().getLongitude());
        if (car != null) {
            car.setPosition(position);
        }
        getMap().moveCamera(CameraUpdateFactory.changeLatLng(position));
        status.setText(info.getPathRetainDistance() == 0 ? "已到达目的地" : String.format(Locale.CHINA,
                "剩余 %.1f公里  %d分钟", info.getPathRetainDistance() / 1000f, (info.getPathRetainTime() + 59) / 60));
    }
}
