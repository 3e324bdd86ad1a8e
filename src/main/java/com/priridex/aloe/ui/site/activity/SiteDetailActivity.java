/*
 * Shows one site: a header with name, distance, address, rating, tags and favourite state, a fixed
 * map preview and a three-page tabbed pager under a collapsing app bar. It starts from a SiteBase
 * passed in the intent under "SITE_BASE". When the first tab's fragment delivers a SiteDetail,
 * that object replaces siteBase and initUI redraws the header. Favourite and share taps go through
 * the presenter, which answers through collectSiteSuccess and requestShareSuccess. The map view's
 * lifecycle is forwarded from the activity's own callbacks.
 */
package com.priridex.aloe.ui.site.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.flyco.tablayout.SlidingTabLayout;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.ShareType;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteDetail;
import com.priridex.aloe.bean.po.site.SiteSimple;
import com.priridex.aloe.bean.po.site.SiteTag;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.sheet.ShareHelper;
import com.priridex.aloe.ui.charge.activity.PreReserveActivity;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.site.contract.SiteDetailContract;
import com.priridex.aloe.ui.site.fragment.SiteDetailFragmentA;
import com.priridex.aloe.ui.site.fragment.SiteDetailFragmentB;
import com.priridex.aloe.ui.site.fragment.SiteDetailFragmentC;
import com.priridex.aloe.ui.site.model.SiteDetailModel;
import com.priridex.aloe.ui.site.presenter.SiteDetailPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.adapter.pager.FragmentAdapter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.RatingBar;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;
import com.priridex.common.widget.listener.AppBarStateChangeListener;

import java.util.ArrayList;

public class SiteDetailActivity extends CommonActivity<SiteDetailModel, SiteDetailPresenter> implements SiteDetailContract.View {
    @Bind( R.id.order_map_view )
    protected TextureMapView  mOrderMapView;
    @Bind( R.id.fc_sliding_tab )
    protected SlidingTabLayout mSlidingTabLayout;
    @Bind( R.id.vp_site_detail )
    protected ViewPager mVpSiteDetail;
    @Bind( R.id.al_bar )
    protected AppBarLayout mAlBar;
    @Bind( R.id.toolbar )
    protected CommonToolBar mToolbar;
    @Bind( R.id.ctb_bar )
    protected CollapsingToolbarLayout mCtbBar;
    @Bind( R.id.rl_header_bar )
    protected RelativeLayout mRlHeaderBar;
    @Bind( R.id.fb_navigation )
    protected ImageView mFbNav;
    @Bind( R.id.iv_back )
    protected ImageView mIvBack;
    @Bind( R.id.ll_error_cor )
    protected LinearLayout mLlErrorCor;
    @Bind( R.id.tv_title )
    protected TextView mTvTitle;
    @Bind( R.id.tv_distance )
    protected TextView mTvDistance;
    @Bind( R.id.tv_station )
    protected TextView mTvStation;
    @Bind( R.id.rb_star )
    protected RatingBar mRbStar;
    @Bind( R.id.ll_reserve )
    protected LinearLayout mLlReserve;
    @Bind( R.id.iv_collect )
    protected ImageView mIvCollect;
    @Bind( R.id.tv_collect )
    protected TextView mTvCollect;
    @Bind( R.id.ll_collect )
    protected LinearLayout mLlCollect;
    @Bind( R.id.ll_site_share )
    protected LinearLayout mLlSiteShare;
    @Bind( R.id.tl_tag )
    protected TagFlowLayout mTlTag;
    @Bind( R.id.tv_star )
    protected TextView mTvStar;

    /**
     * Stays null until initMap has a site position to show, so a later initMap call can still set
     * the map up.
     */
    private AMap aMap;

    /**
     * Current site data; replaced by the SiteDetail from the first tab once it loads, and updated
     * in place by collectSiteSuccess.
     */
    private SiteBase siteBase;

    /**
     * Created lazily on the first share and reused afterwards, so it keeps the listener passed on
     * that first call.
     */
    private ShareHelper mShare;

    /**
     * Android accepts a window feature request only before content is set, which is why this runs
     * in the pre-setContentView hook. setEnterTransition exists only from Lollipop, so on KitKat
     * the transition is inflated but never applied.
     */
    @Override
    protected void doBeforeSetContentView() {
        // 启用内容转场
        getWindow().requestFeature( Window.FEATURE_CONTENT_TRANSITIONS );
        // 设置进入动画
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            Transition transition = TransitionInflater.from( this ).inflateTransition( android.R.transition.slide_bottom );
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                getWindow().setEnterTransition( transition );
            }
        }
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to the model and to this view, so presenter results come back
        // through the SiteDetailContract.View methods below.
        mPresenter.setModelAndView( mModel, this );
    }

    @Override
    public void initView( @Nullable Bundle savedInstanceState ) {
        // The key must match the one written by the startUI methods.
        siteBase = ( SiteBase ) getIntent().getSerializableExtra( "SITE_BASE" );
        // finish() only schedules closing. With a non-null site whose id is empty, setup still
        // continues below; only a missing site returns early.
        if( siteBase == null || TextUtils.isEmpty( siteBase.getSiteId() ) ) {
            finish();
            if( siteBase == null ) {
                return;
            }
        }

        // The map view must receive the saved state before getMap() is used in initMap.
        mOrderMapView.onCreate( savedInstanceState );

        mAlBar.addOnOffsetChangedListener( new AppBarStateChangeListener() {
            @Override
            public void onStateChanged( AppBarLayout appBarLayout , State state ) {
                // The expanded state changes nothing. Collapsed hides the header bar, and any
                // state in between shows it again.
                if( state == State.EXPANDED ) {
                    //展开状态
                } else if( state == State.COLLAPSED ) {
                    //折叠状态
                    mRlHeaderBar.setVisibility( View.GONE );

                } else {
                    //中间状态
                    mRlHeaderBar.setVisibility( View.VISIBLE );
                }
            }

            @Override
            public void onOffsetChanged( AppBarLayout appBarLayout , int verticalOffset ) {

                // Maps the scroll offset to 0 when fully expanded and 1 when collapsed. For a
                // range of 600 and an offset of -240, percent is 0.4: the toolbar alpha is 0.4 and
                // the header and nav button alphas are 0.6.
                float percent = Float.valueOf( Math.abs( verticalOffset ) ) / Float.valueOf( appBarLayout.getTotalScrollRange() ) * 1.0f;
                mToolbar.setAlpha( percent );
                mFbNav.setAlpha( 1 - percent );
                mRlHeaderBar.setAlpha( 1 - percent );

                // Only the more visible bar accepts input. At exactly 0.4 the header is still the
                // enabled one.
                if( percent > 0.4f ) {
                    mToolbar.setEnabled( true );
                    mRlHeaderBar.setEnabled( false );
                } else {
                    mToolbar.setEnabled( false );
                    mRlHeaderBar.setEnabled( true );
                }

            }
        } );

        mIvBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onBackPressed();
            }
        } );

        mLlErrorCor.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Opens the correction screen for the current site's id.
                SiteCorrectActivity.startUI( context , siteBase.getSiteId() );
            }
        } );

        mLlCollect.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Without userInfo the user is sent to LoginActivity instead of the request being
                // sent.
                if( userInfo == null ) {
                    startUI( context , LoginActivity.class );
                } else {
                    // The icon view travels with the request. The outcome arrives in
                    // collectSiteSuccess, which redraws the icon and label.
                    mPresenter.collectSite( context , new CollectSiteReq( siteBase.getSiteId() , siteBase.getOpType() ) , mIvCollect );
                }

            }
        } );

        mFbNav.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                DialogHelper.showMapNavSheet( context , siteBase );
            }
        } );

        // initUI needs siteBase to be set and is called again later when the detail loads.
        // initTabs runs once.
        initUI();
        initTabs();
    }

    /**
     * Fills the header from whatever siteBase currently holds. It runs once from initView and
     * again each time the first tab delivers a SiteDetail, so every listener and the tag adapter
     * are replaced on each call.
     */
    private void initUI() {
        mToolbar.setTitle( "" + siteBase.getSiteName() );
        mTvTitle.setText( "" + siteBase.getSiteName() );
        mTvDistance.setText( siteBase.getDistance() + getString( R.string.km ) );
        mTvStation.setText( "" + siteBase.getAddress() );

        // Only these two subtypes carry a rating. A plain SiteBase, such as the one built from
        // just an id, leaves the stars and rating text unchanged.
        if( siteBase instanceof SiteSimple ) {
            mRbStar.setStar( ( ( SiteSimple ) siteBase ).getSiteRate().floatValue() );
            mTvStar.setText( "" + ( ( SiteSimple ) siteBase ).getSiteRate() );
        } else if( siteBase instanceof SiteDetail ) {
            mRbStar.setStar( ( ( SiteDetail ) siteBase ).getSiteRate().floatValue() );
            mTvStar.setText( "" + ( ( SiteDetail ) siteBase ).getSiteRate() );
        }

        // A stored state equal to CANCEL's op type shows the not-favourited look; any other value
        // shows favourited. collectSiteSuccess uses the same mapping.
        if( siteBase.getIsStore() == CollectSiteReq.OpType.CANCEL.getOpType() ) {
            mIvCollect.setImageResource( R.drawable.ic_swich_collect_nor );
            mTvCollect.setTextColor( getResources().getColor( R.color.black_001 ) );
            mTvCollect.setText(  getString( R.string.collect ) );
        } else {
            mIvCollect.setImageResource( R.drawable.ic_swich_collect_true );
            mTvCollect.setTextColor( getResources().getColor( R.color.colorMain ) );
            mTvCollect.setText( getString( R.string.collected ) );
        }

        mTlTag.setAdapter( new TagAdapter<SiteTag>( siteBase.getSiteTags() ) {
            @Override
            public View getView( FlowLayout parent , int position , SiteTag t ) {
                // The item layout's background must be a GradientDrawable for the stroke cast
                // below. The tag color string must be in a format Color.parseColor accepts, or it
                // throws IllegalArgumentException.
                TextView tv = ( TextView ) LayoutInflater.from( context ).inflate( R.layout.item_site_tag , parent , false );
                tv.setText( t.getTagName() );
                tv.setTextColor( Color.parseColor( t.getTagColor() ) );
                ( ( GradientDrawable ) tv.getBackground() ).setStroke( DensityUtil.dip2px( context , 1.0f ) , Color.parseColor( t.getTagColor() ) );
                return tv;
            }
        } );

        // A value of 0 disables booking, and the click listener is attached only for other values.
        if( siteBase.getIsBooking() == 0 ) {
            mLlReserve.setEnabled( false );
        } else {
            mLlReserve.setEnabled( true );
            mLlReserve.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    if( userInfo == null ) {
                        startUI( context , LoginActivity.class );
                    } else {
                        // A logged-in user goes to the reservation screen for this site's id;
                        // without userInfo the user is sent to login.
                        PreReserveActivity.startUI( context , siteBase.getSiteId() );
                    }
                }
            } );
        }

        mLlSiteShare.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if( userInfo == null ) {
                    startUI( LoginActivity.class );
                } else {
                    // Asks the server for share content while a loading dialog is shown. The
                    // content is handled in requestShareSuccess.
                    mPresenter.appShare( context , new AppShareReq( siteBase.getSiteId() , ShareType.SITE_SHARE ) , new LoadingDialog( context ) );
                }
            }
        } );

        initMap();
    }

    /**
     * Sets the map up only once, as a static preview. If the site has no position yet, aMap stays
     * null so a later call, after the detail loads, can retry.
     */
    private void initMap() {
        if( aMap == null ) {
            if( siteBase.getSiteLatLng() == null ) {
                return;
            }
            aMap = mOrderMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled( false );
            // Scroll and zoom gestures are turned off so the preview stays centred on the site
            // while the page scrolls.
            aMap.getUiSettings().setScrollGesturesEnabled( false );
            aMap.getUiSettings().setZoomGesturesEnabled( false );

            aMap.setOnMapClickListener( new AMap.OnMapClickListener() {
                @Override
                public void onMapClick( LatLng latLng ) {
                }
            } );

            // Places the camera on the site at zoom 15, with tilt 0 and bearing 30 degrees.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition( new CameraPosition( siteBase.getSiteLatLng() , 15 , 0 , 30 ) );
            aMap.moveCamera( cameraUpdate );

        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity. In onPause and onDestroy it is paused and destroyed
        // before the activity.
        mOrderMapView.onResume();
    }

    @Override
    protected void onPause() {
        mOrderMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mOrderMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Builds three fixed pages. The string array supplies the tab titles, one per page in this
     * order.
     */
    public void initTabs() {
        String[] titles;
        titles = getResources().getStringArray( R.array.tab_detail_list );
        ArrayList<Fragment> list = new ArrayList<>();
        // When the first page loads the full detail, the activity adopts it as siteBase and
        // redraws the header with the richer data.
        list.add( new SiteDetailFragmentA().setCallBack( new SiteDetailFragmentA.Callback() {
            @Override
            public void onSiteDetailLoaded( SiteDetail siteDetail ) {
                mRbStar.setStar( siteDetail.getSiteRate().floatValue() );
                siteBase = siteDetail;
                initUI();
            }
        } ) );
        list.add( new SiteDetailFragmentB() );
        list.add( new SiteDetailFragmentC() );
        mVpSiteDetail.setAdapter( new FragmentAdapter( getSupportFragmentManager() , list ) );
        mSlidingTabLayout.setViewPager( mVpSiteDetail , titles );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_detail;
    }

    /**
     * Returns the id of the current siteBase, which becomes the SiteDetail's id once loaded.
     */
    public String getSiteId() {
        return siteBase.getSiteId();
    }

    /**
     * The site is passed as a Serializable extra and read back in initView under the same key.
     */
    public static void startUI( Context context , SiteBase siteBase ) {
        Intent intent = new Intent( context , SiteDetailActivity.class );
        intent.putExtra( "SITE_BASE" , siteBase );
        context.startActivity( intent );
    }

    /**
     * Uses the transition options from Jelly Bean on; the options must be non-null there because
     * toBundle() is called on them.
     */
    public static void startUI( Context context , SiteBase siteBase , ActivityOptionsCompat options ) {
        Intent intent = new Intent( context , SiteDetailActivity.class );
        intent.putExtra( "SITE_BASE" , siteBase );

        if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN ) {
            context.startActivity( intent , options.toBundle() );
        } else {
            context.startActivity( intent );
        }
    }


    /**
     * Builds a site holding only the id, so name, address and map stay empty until the first tab
     * loads the detail.
     */
    public static void startUI( Context context , String siteId ) {
        SiteBase siteBase = new SiteBase();
        siteBase.setSiteId( siteId );
        startUI( context , siteBase );

    }

    /**
     * Saves the new favourite state into siteBase and redraws the same views as initUI. It then
     * posts "COLLECT_SITE" on RxBus, true for favourited and false for cancelled, so subscribers
     * can follow the change.
     */
    @Override
    public void collectSiteSuccess( String siteId , View v , int opType ) {
        siteBase.setIsStore( opType );
        if( opType == CollectSiteReq.OpType.CANCEL.getOpType() ) {
            mIvCollect.setImageResource( R.drawable.ic_swich_collect_nor );
            mTvCollect.setTextColor( getResources().getColor( R.color.black_001 ) );
            mTvCollect.setText( getString( R.string.collect ) );
            RxBus.getInstance().post( "COLLECT_SITE" , false );
        } else {
            mIvCollect.setImageResource( R.drawable.ic_swich_collect_true );
            mTvCollect.setTextColor( getResources().getColor( R.color.colorMain ) );
            mTvCollect.setText( getString( R.string.collected ) );
            RxBus.getInstance().post( "COLLECT_SITE" , true );
        }

    }

    @Override
    public void requestShareSuccess( AppShare appShare ) {
            // The share parameters are built only when a platform is picked, from the title, url
            // and icon returned by the server. This screen always anchors the menu-style share on
            // the share button.
            startShare( mLlSiteShare , true , new ShareHelper.ShareListener() {
                @Override
                public BaseShareParam buildParam( ShareHelper sharer , SocializeMedia socializeMedia ) {
                    ShareParamWebPage shareParamWebPage = new ShareParamWebPage( appShare.getTitle() , "示例应用" , appShare.getUrl() );
                    shareParamWebPage.setThumb( new ShareImage( appShare.getIcon() ) );
                    return shareParamWebPage;
                }

                @Override
                public void onShareSuccess( ShareHelper sharer ) {

                }

                @Override
                public void onShareFailed( ShareHelper sharer , int errCode ) {

                }

                @Override
                public void onDismiss( ShareHelper sharer ) {
                }

            } );
    }

    /**
     * A null anchor shows the direct share. Otherwise showMenuStyle picks an anchored menu over a
     * popup. Since mShare is created only once, a listener passed on a later call is not used.
     */
    public void startShare( @Nullable View anchor , boolean showMenuStyle , ShareHelper.ShareListener listener ) {
        if( mShare == null ) {
            mShare = ShareHelper.create( this , listener );
        }
        if( anchor == null ) {
            mShare.showDirectShare();
        } else if( showMenuStyle ) {
            mShare.showMenuShare( anchor );
        } else {
            mShare.showPopupShare( anchor );
        }
    }


}
