/*
 * Lists the piles of one site in a paged list inside a CommonRefreshLayout. initView wires the
 * layout's load-more to a paged request and its reload to postDataToServer, attaches the adapter
 * and sends the first request. The presenter answers through getPileListSuccess, which replaces or
 * extends the shared piles list and redraws the rows.
 */
package com.priridex.aloe.ui.site.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.bean.po.site.Pile;
import com.priridex.aloe.bean.request.site.PileListReq;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.ui.site.contract.DetailFragBContract;
import com.priridex.aloe.ui.site.model.DetailFragBModel;
import com.priridex.aloe.ui.site.presenter.DetailFragBPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailFragmentB extends CommonFragment<DetailFragBModel, DetailFragBPresenter> implements DetailFragBContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    private CommonAdapter<Pile> commonAdapter;

    /**
     * The adapter's backing list; it is changed in place so the adapter keeps the same reference.
     */
    private List<Pile> piles = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_detail_b;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int pageIndex, int pageSize) {
                // The refresh layout supplies the page index and size; the site id again comes
                // from the host SiteDetailActivity.
                mPresenter.getPileList(getContext(), new PileListReq(((SiteDetailActivity) getActivity()).getSiteId(), pageIndex, pageSize), mRefreshLayout);
            }

            @Override
            public void onReload() {
                postDataToServer();

            }

            @Override
            public void onRefreshComplete() {

            }
        });

        commonAdapter = new CommonAdapter<Pile>(getContext(), R.layout.item_pile, piles) {
            @Override
            public void convert(ViewHolder viewHolder, Pile pile, int position) {
                // The pile writes its own state into the given icon and status views.
                pile.getStateIdStr(getActivity(), (ImageView) viewHolder.getView(R.id.iv_pile), (TextView) viewHolder.getView(R.id.tv_status));
                viewHolder.setText(R.id.tv_pile_name, pile.getSn() + " " + pile.getPileInterfaceCode());
                viewHolder.setText(R.id.tv_park_id, pile.getParkId() + "");
                viewHolder.setText(R.id.tv_current_type, pile.getCurrentTypeStr(getActivity()));
                viewHolder.setText(R.id.tv_standard, pile.getInterfaceStr(getActivity()));
                viewHolder.setText(R.id.tv_power, pile.getPower() + " " + getString(R.string.kilowatt_en));
                // Voltage is shown as a range; for example, a lower limit of 200 and an upper
                // limit of 750 read "200 ~ 750".
                viewHolder.setText(R.id.tv_vol, pile.getVoltageLowerLimits() + " ~ " + pile.getVoltageUpperLimits());
                pile.setStateTextView((TextView) viewHolder.getView(R.id.tv_online), getActivity());
            }
        };
        // The adapter is handed to the refresh layout rather than to a RecyclerView held by this
        // fragment.
        mRefreshLayout.setRecycleAdapter(commonAdapter);

        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // The first request carries only the site id; paging values come later from onLoadMore.
        mPresenter.getPileList(getContext(), new PileListReq(((SiteDetailActivity) getActivity()).getSiteId()), mRefreshLayout);
    }

    @Override
    public void getPileListSuccess(List<Pile> pileList, boolean isRefresh) {
        // A reply that arrives after the fragment is detached is dropped before it touches the
        // list.
        if (!isAdded()) {
            return;
        }
        // A refresh clears the old rows, so the new page replaces them. With isRefresh false the
        // page is appended; for example, 10 rows followed by 10 more give 20.
        if (isRefresh) {
            this.piles.clear();
        }
        this.piles.addAll(pileList);
        commonAdapter.notifyDataSetChanged();
    }
}
