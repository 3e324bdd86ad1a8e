/*
 * Lets the user search places with the AMap POI search and returns the chosen one to the caller as
 * an activity result. The list shows poiItems, which holds either the results for the current text
 * or a copy of the saved history kept in histories; an empty search box switches it back to
 * history. A footer under the list offers clearing the history, and its state is set to match what
 * is listed. The SearchPresenter loads, saves, deletes and clears history and answers through the
 * Success callbacks; history is first requested 200 ms after setup.
 */
package com.priridex.aloe.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.aloe.ui.main.contract.SearchContract;
import com.priridex.aloe.ui.main.model.SearchModel;
import com.priridex.aloe.ui.main.presenter.SearchPresenter;
import com.priridex.aloe.widget.ClearFooter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.widget.refresh.LoadMoreFooter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends CommonActivity<SearchModel, SearchPresenter> implements PoiSearch.OnPoiSearchListener
        , SearchContract.View {

    private static final int RES_CODE = 34888;
    @Bind(R.id.iv_back)
    protected ImageView mIvBack;
    @Bind(R.id.et_search)
    protected AppCompatEditText mEtSearch;
    @Bind(R.id.rv_recycle)
    protected RecyclerView mRvRecycle;
    /**
     * Both are replaced on every non-empty text change, so only the latest query keeps its
     * listener object here.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch search;
    /**
     * Rows the adapter shows; each change below is followed by an adapter notification.
     */
    private List<CustomPoi> poiItems = new ArrayList<>();
    /**
     * History as last loaded or edited; poiItems is refilled from it whenever the box is empty.
     */
    private List<CustomPoi> histories = new ArrayList<>();
    private CommonAdapter<CustomPoi> commonAdapter;
    /**
     * Its state is set to 4 only while history rows are listed and to 1 otherwise, including while
     * search results are shown.
     */
    private LoadMoreFooter clearLoadMoreView = new ClearFooter();//清除历史
    @Bind(R.id.ll_root)
    protected RelativeLayout mLlRoot;
    private boolean fromRoute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // FROM_PAGE comes from startUI's fromRoute flag; when true the root background is set to
        // white.
        fromRoute = getIntent().getBooleanExtra("FROM_PAGE", false);
        if(fromRoute){
            mLlRoot.setBackgroundColor(getResources().getColor(R.color.white));
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change starts a new asynchronous search whose results arrive in
                // onPoiSearched; clearing the box restores the history rows at once, e.g. three
                // saved places give three rows and footer state 4, none gives state 1.
                if (!TextUtils.isEmpty(s)) {
                    searchPOI(s.toString());
                } else {
                    poiItems.clear();
                    poiItems.addAll(histories);
                    commonAdapter.notifyDataSetChanged();
                    clearLoadMoreView.setState(histories.isEmpty() ? 1 : 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        commonAdapter = new CommonAdapter<CustomPoi>(context, R.layout.item_poi, poiItems) {
            @Override
            public void convert(ViewHolder holder, CustomPoi item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                // The second line joins address and snippet with a single space.
                holder.setText(R.id.tv_content, item.getAddress() + " " + item.getSnippet());
                if (item.isHistory()) {
                    ((ImageView) holder.getView(R.id.iv_poi)).setImageResource(R.drawable.ic_img_history);
                } else {
                    ((ImageView) holder.getView(R.id.iv_poi)).setImageResource(R.drawable.ic_img_address);
                }
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only search results are saved to history; tapping a history row returns
                        // it without saving it again. Either way the row is converted back to a
                        // PoiItem and returned.
                        if (!item.isHistory())
                            mPresenter.savePoiItem(context, item);
                        returnRes(Activity.RESULT_OK, item.parseCusPoi());
                    }
                });

                holder.setOnLongClickListener(R.id.ll_root, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The menu has a single entry, so index 0 is the only choice and means
                        // delete.
                        List<String> copy = Arrays.asList(getString(R.string.delete));
                        DensityUtil.showPopupMenu(copy, context, v, new DensityUtil.MenuCallback() {
                            @Override
                            public void onItemSelected(String itemText, int index) {
                                if (index == 0) {
                                    // The index passed is the entry's place in histories.
                                    // deleteHistorySuccess removes that entry from histories and
                                    // its row from poiItems, if it is still listed.
                                    mPresenter.deleteHistory(context, item.getPoiId(), histories.indexOf(item));
                                }
                            }
                        });

                        // consume the long press so the item is not also selected on release
                        return true;
                    }
                });
            }
        };

        commonAdapter.setLoadMoreView(clearLoadMoreView);
        mRvRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRvRecycle.setAdapter(commonAdapter);
        commonAdapter.notifyItemChanged(commonAdapter.getItemCount() - 1);
        // No scheduler is given, so the timer fires on RxJava's computation scheduler; the
        // subscription is held by mRxManager, and the presenter answers in getHistorySuccess.
        mRxManager.add(Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mPresenter.getHistory(context);
            }
        }));


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void searchPOI(String key) {
        // The keyword is searched with an empty type string in the city named by R.string.suzhou,
        // taking page 0 with at most 10 results.
        query = new PoiSearch.Query(key, "", getString(R.string.suzhou));
        query.setPageNum(0);
        query.setPageSize(10);
        search = new PoiSearch(context, query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A null result leaves the current list as it is, and so does a result that arrives after
        // the box was emptied. resultCode is not checked.
        if (poiResult == null || TextUtils.isEmpty(mEtSearch.getText())) {
            return;
        }
        // Each AMap item is wrapped as a CustomPoi; the new list replaces whatever was shown,
        // history included, and the footer goes to state 1 so clearing is not offered over
        // results.
        List<CustomPoi> poiList = new ArrayList<>();
        for (PoiItem poi : poiResult.getPois()) {
            poiList.add(new CustomPoi().parsePoi(poi));
        }

        poiItems.clear();
        poiItems.addAll(poiList);
        commonAdapter.notifyDataSetChanged();
        clearLoadMoreView.setState(1);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * The result carries the place under POI_RETURN; onBackPressed then closes the activity, so
     * the caller receives code and the intent in onActivityResult.
     */
    public void returnRes(int code, PoiItem poiItem) {
        Intent intent = new Intent();
        intent.putExtra("POI_RETURN", poiItem);
        setResult(code, intent);
        onBackPressed();
    }

    @Override
    public void getHistorySuccess(List<CustomPoi> list) {
        // Both lists are replaced by the loaded list, so this also replaces any search results
        // already on screen.
        histories.clear();
        histories.addAll(list);
        poiItems.clear();
        poiItems.addAll(histories);
        commonAdapter.notifyDataSetChanged();
        // The clear handler is attached only when the footer view exists and there is history; it
        // asks for confirmation first and then has the presenter clear the stored history.
        if (null != clearLoadMoreView && null != clearLoadMoreView.getView()) {
            if (poiItems.size() > 0) {
                clearLoadMoreView.getView().setOnClickListener(R.id.ll_no_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showPromptDialog(SearchActivity.this, getString(R.string.clear_history_tip)
                                , new DialogHelper.ResultCallback() {

                            @Override
                            public void onResult(Object result) {
                                mPresenter.clearHistory(context);
                            }
                        });
                    }
                });
                clearLoadMoreView.setState(4);
            } else clearLoadMoreView.setState(1);
        }
    }

    @Override
    public void savePoiItemSuccess(String result) {
    }

    /**
     * resCode is the request code the caller gets back with the chosen place.
     */
    public static void startUI(Activity context, boolean fromRoute, int resCode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("FROM_PAGE", fromRoute);
        context.startActivityForResult(intent, resCode);
    }

    @Override
    public void clearHistorySuccess(String result) {
        // Both lists are emptied before the adapter is reset and redrawn; the footer state is not
        // changed here.
        histories.clear();
        poiItems.clear();
        commonAdapter.reset();
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteHistorySuccess(String result, int position) {
        // position indexes histories. It comes from the long-press on the row.
        if (position < 0 || position >= histories.size()) {
            return;
        }
        // Example: with histories and poiItems both [A, B, C], position 1 removes B from each and
        // notifies row 1; while results are listed B is not found, so only histories changes.
        CustomPoi removed = histories.remove(position);
        int index = poiItems.indexOf(removed);
        if (index >= 0) {
            poiItems.remove(index);
            commonAdapter.notifyItemRemoved(index);
        }
        // Once nothing is listed the footer returns to state 1.
        if (poiItems.size() == 0) {
            clearLoadMoreView.setState(1);
        }
    }
}
