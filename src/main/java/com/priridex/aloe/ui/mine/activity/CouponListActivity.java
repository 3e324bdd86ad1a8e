/*
 * Runs the coupon list screen as the view side of the coupon list contract, using the same model
 * and presenter types as the out-of-date coupon screen. initView reads the intent extras, builds a
 * two-layout adapter over the coupons list, wires the refresh callbacks and the toolbar menu, and
 * then requests the first page. The presenter answers through getCouponListSuccess, which fills
 * that same list and redraws it. The toolbar's coupon item opens CouponODActivity.
 */
package com.priridex.aloe.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.ui.mine.contract.CouponListContract;
import com.priridex.aloe.ui.mine.model.CouponListModel;
import com.priridex.aloe.ui.mine.presenter.CouponListPresenter;
import com.priridex.common.base.adapter.multitype.ItemTypeCallback;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.MultiTypeAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.utils.DateUtils;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.expand.CommonExpandTextView;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists coupons that are not out of date, or, with STATE_ID 2, the usable ones. When opened
 * through startUIForResult, tapping a coupon whose threshold fits NEED_MONEY returns that coupon
 * to the caller as the "COUPON" extra.
 */
public class CouponListActivity extends CommonActivity<CouponListModel, CouponListPresenter> implements CouponListContract.View {

    /**
     * Backing list shared with the adapter. getCouponListSuccess changes it in place and then
     * notifies the adapter, so it is never replaced with a new list.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;

    private CommonAdapter<Coupon> commonAdapter;

    /**
     * Set from the FOR_RESULT extra. When it is false, tapping a coupon does nothing.
     */
    private boolean forResult = false;

    /**
     * Amount the caller will spend. A coupon can be picked only when its threshold is at or below
     * this value, which reads 0.0 when the extra is absent.
     */
    private Double needMoney;

    /**
     * A value of 2 makes first-page and paged loads request CAN_USE coupons. Any other value,
     * including the default -1, requests NOT_OUT_OF_DATE.
     */
    private int stateId;

    @Override
    public void initPresenter() {
        this.mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        forResult = getIntent().getBooleanExtra("FOR_RESULT", false);
        needMoney = getIntent().getDoubleExtra("NEED_MONEY", 0.00);
        stateId = getIntent().getIntExtra("STATE_ID", -1);//不传默认是列表

        // Each coupon is drawn with one of two layouts, chosen per item by getItemType, and then
        // filled by convert.
        commonAdapter = new MultiTypeAdapter<Coupon>(context, coupons, new ItemTypeCallback<Coupon>() {

            @Override
            public int getItemType(int position, Coupon coupon) {

                Date now = new Date();

                // Type 1 when now lies between start and end, with both ends included, and 0
                // otherwise. For example, a coupon whose end time passed a minute ago gets type 0
                // and the cannot-use layout.
                if (now.getTime() >= DateUtils.parseDate(coupon.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()
                        && now.getTime() <= DateUtils.parseDate(coupon.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime()) {
                    return 1;
                } else {
                    return 0;
                }

            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 1) {
                    return R.layout.item_coupon;
                } else {
                    return R.layout.item_cannot_use_coupon;
                }
            }
        }) {
            @Override
            public void convert(ViewHolder viewHolder, final Coupon coupon, int position) throws Exception {
                viewHolder.setText(R.id.tv_money, coupon.getCouponMoney() + "");
                viewHolder.setText(R.id.tv_title, coupon.getCouponName() + "");
                // Both time strings are cut at the start time's last space, so for the yyyy-MM-dd
                // HH:mm:ss form only the date part shows. The end time is cut at that same index.
                viewHolder.setText(R.id.tv_time, coupon.getStartTime().substring(0, coupon.getStartTime().lastIndexOf(" ")) + " - " + coupon.getEndTime().substring(0, coupon.getStartTime().lastIndexOf(" ")));
                CommonExpandTextView couponDesc = viewHolder.findView(R.id.tv_com_expand);
                couponDesc.setText(getString(R.string.full) + coupon.getNeedMoney() + getString(R.string.yuan) + getString(R.string.can_use));

                viewHolder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With NEED_MONEY 80, a coupon needing 50 is returned to the caller and
                        // the screen closes. A coupon needing 100 shows the mismatch snackbar
                        // instead.
                        if (forResult && coupon.getNeedMoney() <= needMoney) {
                            Intent data = new Intent();
                            data.putExtra("COUPON", coupon);
                            setResult(RESULT_OK, data);
                            finish();
                        } else if (forResult) {
                            SnackbarUtils.showLongOrange(CouponListActivity.this, getString(R.string.need_money_not_match));
                        }

                    }
                });

            }

        };

        // The start of a pull-to-refresh does nothing here. A reload or a finished refresh both
        // request the first page again through postDataToServer.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int startPage, int pageSize) {

                // Paged loads pick the coupon type from stateId, as postDataToServer does.
                if (stateId == CouponListReq.CouponType.CAN_USE.getType())
                    mPresenter.getCouponList(context, new CouponListReq(startPage, pageSize, CouponListReq.CouponType.CAN_USE), mRefreshLayout);
                else    //列表接口
                    mPresenter.getCouponList(context, new CouponListReq(startPage, pageSize, CouponListReq.CouponType.NOT_OUT_OF_DATE), mRefreshLayout);

            }
        });

        mRefreshLayout.setRecycleAdapter(commonAdapter);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.coupon) {
                    startUI(CouponODActivity.class);
                }
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });

        // The first page is requested only after the adapter is attached, so results land in a
        // list that is already shown.
        postDataToServer();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void postDataToServer() {
        // First-page request, built without page arguments, unlike the paged request in
        // onLoadMore. The refresh layout is passed along with it to the presenter.
        if (stateId == CouponListReq.CouponType.CAN_USE.getType())
            mPresenter.getCouponList(context, new CouponListReq(CouponListReq.CouponType.CAN_USE), mRefreshLayout);
        else
            mPresenter.getCouponList(context, new CouponListReq(CouponListReq.CouponType.NOT_OUT_OF_DATE), mRefreshLayout);
    }

    @Override
    public void getCouponListSuccess(List<Coupon> result, boolean isRefresh) {

        // A refresh result replaces all rows. Any other result is appended after the rows already
        // loaded, which is what paging needs.
        if (isRefresh) {
            coupons.clear();
        }

        coupons.addAll(result);

        commonAdapter.notifyDataSetChanged();

    }

    /**
     * Opens the list in picking mode with the caller's amount and state id. The chosen coupon
     * comes back to onActivityResult under requestCode as the "COUPON" extra.
     */
    public static void startUIForResult(Activity activity, Double needMoney, int state, int requestCode, ActivityOptionsCompat optionsCompat) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("FOR_RESULT", true);
        intent.putExtra("NEED_MONEY", needMoney);
        intent.putExtra("STATE_ID", state);

        // Activity options can be passed from JELLY_BEAN on, and optionsCompat must then be
        // non-null because its bundle is read. Older versions ignore it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, requestCode, optionsCompat.toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
