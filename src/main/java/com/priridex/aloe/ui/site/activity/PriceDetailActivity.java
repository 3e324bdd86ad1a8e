/*
 * Shows one site's prices as a list of rows, each with a title, a time range and a fee. The screen
 * is opened with a site id in the intent, closes at once without one, and asks the presenter for
 * the price detail at the end of initView and again on reload or refresh completion. The presenter
 * answers through getPriceDetailSuccess, which turns each price's JSON map into one row per time
 * range and tells the adapter to redraw. The adapter is built over the same row list that the
 * callback clears and refills, so both share that list.
 */
package com.priridex.aloe.ui.site.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.site.Price;
import com.priridex.aloe.bean.po.site.PriceItem;
import com.priridex.aloe.bean.request.site.PriceDetailReq;
import com.priridex.aloe.bean.response.site.PriceDetailRes;
import com.priridex.aloe.ui.site.contract.PriceDetailContract;
import com.priridex.aloe.ui.site.model.PriceDetailModel;
import com.priridex.aloe.ui.site.presenter.PriceDetailPresenter;
import com.priridex.common.adapter.recycler.section.ItemConfig;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.adapter.recycler.ItemAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PriceDetailActivity extends CommonActivity<PriceDetailModel, PriceDetailPresenter> implements PriceDetailContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    /**
     * Read from the SITE_ID extra; every request this screen sends wraps it.
     */
    private String siteId;
    private CommonAdapter<PriceItem> commonAdapter;

    private List<Price> prices = new ArrayList<>();
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same object.
     */
    private List<PriceItem> priceItems = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_detail;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // startUI stores the id under this same key; an empty or absent id ends the screen before
        // any view is set up or request sent.
        siteId = getIntent().getStringExtra("SITE_ID");
        if (TextUtils.isEmpty(siteId)) {

            finish();
            return;
        }

        // The config gives the adapter each item's title, an item layout id and the title view id,
        // while convert writes a row's time and fee into its views.
        commonAdapter = new ItemAdapter<PriceItem>(context, R.layout.item_price_detail, priceItems, new ItemConfig<PriceItem>() {
            @Override
            public String getItemTitle(PriceItem o) {
                return o.getTitle();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_price;
            }

            @Override
            public int getTitleViewId() {
                return R.id.tv_title;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, PriceItem priceItem, int position) throws Exception {
                holder.setText(R.id.tv_time, priceItem.getTime());
                holder.setText(R.id.tv_money, priceItem.getFee());
            }
        };

        mRefreshLayout.setRecycleAdapter(commonAdapter);

        // Pull-to-refresh and load-more do nothing here. Only reload and refresh completion fetch
        // the whole price detail again, because the request carries no page or page size.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page, int pageSize) {

            }

            @Override
            public void onReload() {
                mPresenter.getPriceDetail(context, new PriceDetailReq(siteId), mRefreshLayout);

            }

            @Override
            public void onRefreshComplete() {
                mPresenter.getPriceDetail(context, new PriceDetailReq(siteId), mRefreshLayout);

            }
        });

        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // Builds a fresh request from siteId on each call.
        mPresenter.getPriceDetail(context, new PriceDetailReq(siteId), mRefreshLayout);

    }


    /**
     * Callers must pass a non-empty id, or initView closes the screen at once.
     */
    public static void startUI(Context context, String siteId) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("SITE_ID", siteId);
        context.startActivity(intent);
    }

    @Override
    public void getPriceDetailSuccess(PriceDetailRes priceDetailRes) throws Exception {
        // A null response leaves the current rows as they are.
        if (priceDetailRes == null) {
            return;
        }

        // Rows are rebuilt from scratch on each response, so repeated reloads don't add duplicate
        // rows.
        priceItems.clear();
        for (Price price : priceDetailRes.getPrices()) {
            // The "- -" value is skipped rather than parsed, since it is not a JSON object; any
            // other value must parse as one or Gson throws out of this callback.
            if (price.getPriceDetail().equals("- -")) {
                continue;
            }
            // the price detail is a JSON object mapping time ranges to fees
            Map<String, String> priceMap = new Gson().fromJson(price.getPriceDetail(), new TypeToken<Map<String, String>>() {
            }.getType());
            // Each key becomes one row carrying its parent price's title; for example a detail of
            // {"08:00-12:00":"1.2"} under title T yields one row with title T, time 08:00-12:00
            // and fee 1.2.
            for (String s : priceMap.keySet()) {
                PriceItem priceItem = new PriceItem();
                priceItem.setTitle(price.getTitle());
                priceItem.setTime(s);
                priceItem.setFee(priceMap.get(s));
                priceItems.add(priceItem);
            }
        }

        // Needed because the list was changed directly, not through the adapter.
        commonAdapter.notifyDataSetChanged();


    }
}
