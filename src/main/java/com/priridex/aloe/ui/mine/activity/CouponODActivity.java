/*
 * Shows OUT_OF_DATE coupons with paging and pull-to-refresh, using the same model and presenter
 * types as the main coupon list. initView reads the caller's extras, builds a single-layout
 * adapter over the coupons list, hooks up the refresh callbacks and requests the first page. The
 * presenter reports back through getCouponListSuccess, which replaces or appends rows and redraws.
 * When the screen is opened through startUIForResult, tapping a coupon whose threshold fits
 * NEED_MONEY returns it as the "COUPON" extra.
 */
package com.priridex.aloe.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.ui.mine.contract.CouponListContract;
import com.priridex.aloe.ui.mine.model.CouponListModel;
import com.priridex.aloe.ui.mine.presenter.CouponListPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.expand.CommonExpandTextView;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class CouponODActivity extends CommonActivity<CouponListModel, CouponListPresenter> implements CouponListContract.View {

    /**
     * Backing list shared with the adapter. It is cleared on refresh and appended to on paging,
     * and never replaced.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    private CommonAdapter<Coupon> commonAdapter;

    private boolean forResult = false;

    private Double needMoney;

    @Override
    public void initPresenter() {
        this.mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // No STATE_ID is read, so every request here asks for OUT_OF_DATE coupons. NEED_MONEY
        // reads 0.0 when it is absent.
        forResult = getIntent().getBooleanExtra("FOR_RESULT", false);
        needMoney = getIntent().getDoubleExtra("NEED_MONEY", 0.00);

        // One layout is used for every row, unlike the main list, which chooses a layout per item.
        commonAdapter = new CommonAdapter<Coupon>(context, R.layout.item_od_coupon, coupons) {
            @Override
            public void convert(ViewHolder viewHolder, final Coupon coupon, int position) throws Exception {
                viewHolder.setText(R.id.tv_money, coupon.getCouponMoney() + "");
                viewHolder.setText(R.id.tv_title, coupon.getCouponName() + "");
                // The date text is cut at the start time's last space, and that same index is
                // applied to the end time.
                viewHolder.setText(R.id.tv_time, coupon.getStartTime().substring(0, coupon.getStartTime().lastIndexOf(" ")) + " - " + coupon.getEndTime().substring(0, coupon.getStartTime().lastIndexOf(" ")));
                CommonExpandTextView couponDesc = viewHolder.findView(R.id.tv_com_expand);
                couponDesc.setText(getString(R.string.full) + coupon.getNeedMoney() + getString(R.string.yuan) + getString(R.string.can_use));

                viewHolder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In picking mode, a coupon needing 50 against NEED_MONEY 80 goes back as
                        // "COUPON" and closes the screen. A coupon needing 100 shows the mismatch
                        // snackbar.
                        if (forResult && coupon.getNeedMoney() <= needMoney) {
                            Intent data = new Intent();
                            data.putExtra("COUPON", coupon);
                            setResult(RESULT_OK, data);
                            finish();
                        } else if (forResult) {
                            SnackbarUtils.showLongOrange(CouponODActivity.this, getString(R.string.need_money_not_match));
                        }

                    }
                });

                // State 1 gets the used stamp. Every other state, including any unknown value,
                // gets the past stamp.
                if (coupon.getStateId() == 1) {
                    viewHolder.setImageResource(R.id.iv_tag, R.drawable.ic_img_ticket_used);
                } else {
                    viewHolder.setImageResource(R.id.iv_tag, R.drawable.ic_img_ticket_past);
                }

            }
        };

        // Only reload, finished refresh and load-more do anything. Load-more passes the layout's
        // page start and page size with the same OUT_OF_DATE type.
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

                mPresenter.getCouponList(context, new CouponListReq(startPage, pageSize, CouponListReq.CouponType.OUT_OF_DATE), mRefreshLayout);

            }
        });

        mRefreshLayout.setRecycleAdapter(commonAdapter);

        // Initial load, made once the adapter is attached.
        postDataToServer();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_od_list;
    }

    @Override
    public void postDataToServer() {
        mPresenter.getCouponList(context, new CouponListReq(CouponListReq.CouponType.OUT_OF_DATE), mRefreshLayout);
    }

    @Override
    public void getCouponListSuccess(List<Coupon> result, boolean isRefresh) {

        // A refresh replaces the rows, while a paged result is appended after them before the
        // adapter redraws.
        if (isRefresh) {
            coupons.clear();
        }

        coupons.addAll(result);

        commonAdapter.notifyDataSetChanged();

    }

    /**
     * Unlike the main list's launcher, this one sends no STATE_ID. The result comes back under
     * requestCode.
     */
    public static void startUIForResult(Activity activity, Double needMoney, int requestCode, ActivityOptionsCompat optionsCompat) {
        Intent intent = new Intent(activity, CouponODActivity.class);
        intent.putExtra("FOR_RESULT", true);
        intent.putExtra("NEED_MONEY", needMoney);

        // The options bundle is used from JELLY_BEAN on, where optionsCompat must be non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, requestCode, optionsCompat.toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
