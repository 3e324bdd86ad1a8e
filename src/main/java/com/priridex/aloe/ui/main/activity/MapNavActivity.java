package com.priridex.aloe.ui.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;

/**
 * 导航界面: runs the navigation on the route chosen in MapRouteActivity (AMapNavi's selected
 * route); the navi view shows the route, the car and what is left to drive.
 */
public class MapNavActivity extends CommonActivity {

    private AMapNaviView mNaviView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_nav;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mNaviView = (AMapNaviView) findViewById(R.id.nv_navi);
        mNaviView.onCreate(savedInstanceState);
        AMapNavi.getInstance(getApplicationContext()).startNavi(NaviType.GPS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AMapNavi.getInstance(getApplicationContext()).stopNavi();
        mNaviView.onDestroy();
    }
}
