/*
 * Shows a pageable list of charging sites near the stored map position, and lets the user narrow
 * it with a keyword search and three drop-down filters. The search and every filter write into one
 * shared SiteListReq, and postDataToServer then resets its page and asks the presenter for the
 * list. Results come back through getSiteListSuccess, which replaces or extends the list the
 * recycler adapter draws. Area names are fetched once at start and fill the area page of the
 * location filter through getAreaSuccess. The request is created by the first postDataToServer
 * call, which initView makes last, so every listener that touches req runs after it exists.
 */
package com.priridex.aloe.ui.site.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.flyco.tablayout.SlidingTabLayout;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.bean.po.enums.PriceType;
import com.priridex.aloe.bean.po.enums.SiteSortType;
import com.priridex.aloe.bean.po.site.Area;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteTag;
import com.priridex.aloe.bean.request.site.AreaReq;
import com.priridex.aloe.bean.request.site.SiteListReq;
import com.priridex.aloe.ui.site.contract.SiteListContract;
import com.priridex.aloe.ui.site.model.SiteListModel;
import com.priridex.aloe.ui.site.presenter.SiteListPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.adapter.list.BaseListAdapter;
import com.priridex.common.adapter.list.ListViewHolder;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.widget.ClearEditTextView;
import com.priridex.common.widget.transform.RoundedCornerTransform;
import com.priridex.common.widget.compoundlayout.RadioLayoutGroup;
import com.priridex.common.widget.dropdown.DropDownMenu;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteListActivity extends CommonActivity<SiteListModel, SiteListPresenter> implements SiteListContract.View {

    @Bind(R.id.dp_Menu)
    protected DropDownMenu mDpMenu;
    @Bind(R.id.ll_content)
    protected LinearLayout mLlContent;
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_back)
    protected ImageView mIvBack;
    @Bind(R.id.iv_map)
    protected ImageView mIvMap;
    @Bind(R.id.et_keywords)
    protected ClearEditTextView mEtKeyWords;

    /**
     * Backing list of commonAdapter, which is built over it. getSiteListSuccess changes it in
     * place and then notifies that adapter.
     */
    private List<SiteBase> sites = new ArrayList<>();
    private CommonAdapter<SiteBase> commonAdapter;
    /**
     * Backing list of the area page, filled by getAreaSuccess. It may fill before or after
     * areaAdapter exists, because that adapter is only created when the location panel is built.
     */
    private List<Area> areas = new ArrayList<>();
    private RecyclerView.Adapter areaAdapter;
    /**
     * Drop-down panels in tab order, matched to the titles in tab_site_list. onSwitch relies on
     * the composite panel being third, at position 2. The elements are boxed Integer so
     * Arrays.asList gives a List<Integer> rather than a list holding one int array.
     */
    private Integer layouts[] = {R.layout.drop_menu_smart, R.layout.drop_menu_location, R.layout.drop_menu_composite};
    /**
     * One request shared by search, paging and all filters, so each change keeps the settings the
     * others made. It stays null until postDataToServer first runs.
     */
    private SiteListReq req;

    /**
     * Links the presenter to the model and to this activity as the contract view, so list and area
     * results can be delivered to the callbacks at the end of this class.
     */
    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteListActivity.this.finish();
            }
        });
        // The map icon closes this screen the same way the back icon does.
        mIvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteListActivity.this.finish();
            }
        });
        mEtKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and returning false leaves other
                // actions to the default handling. The typed text replaces any earlier keyword, an
                // empty box sends an empty name, and the other filters on req stay as they are.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    req.resetPage();
                    req.setSiteName(v.getText().toString());
                    postDataToServer();
                    return true;
                }
                return false;
            }
        });
        // Requested before the menu exists. getAreaSuccess checks areaAdapter for null because
        // this reply may arrive before the location panel is built.
        mPresenter.getArea(context, new AreaReq(MapParams.getInstance().getLatitude(), MapParams.getInstance().getLongitude()));
        //初始化筛选
        mDpMenu.setDropDownMenu(Arrays.asList(getResources().getStringArray(R.array.tab_site_list)), Arrays.asList(layouts), new DropDownMenu.OnInitMenuListener() {
            @Override
            public void onInitMenu(ViewHolder viewHolder, int layoutId) {
                // Each panel layout is set up by the helper that matches its id. An id outside
                // layouts falls through and gets no listeners.
                switch (layoutId) {
                    case R.layout.drop_menu_smart:
                        initDropSmart(viewHolder);
                        break;
                    case R.layout.drop_menu_location:
                        initDropLocation(viewHolder);
                        break;
                    case R.layout.drop_menu_composite:
                        initDropComposite(viewHolder);
                        break;
                }
            }
        });
        commonAdapter = new CommonAdapter<SiteBase>(context, R.layout.item_site_list, sites) {
            @Override
            public void convert(ViewHolder holder, final SiteBase site, int position) {
                holder.setText(R.id.tv_site_name, site.getSiteName() + "");
                holder.setText(R.id.tv_station, site.getAddress() + "");
                // The distance is shown as the bean gives it, with the km suffix appended and no
                // conversion here.
                holder.setText(R.id.tv_distance, site.getDistance() + getString(R.string.km));
                // For ACCORD_FORM the energy price shows alone, or as "--" when missing, and the
                // service fee shows beside it. Otherwise the two are summed into one price, rounded
                // to two places, and a null part counts as 0.
                if (site.getServicePriceType() == PriceType.ACCORD_FORM.getType()) {
                    holder.setVisible(R.id.service_type, true);
                    holder.setText(R.id.service_type, "（" + getString(R.string.service_fee) + site.getServicePrice() + getString(R.string.unit_yuan_form) + "）");
                    holder.setText(R.id.tv_price, site.getPrice() == null ? "--" : site.getPrice() + "");
                } else {
                    holder.setVisible(R.id.service_type, false);
                    // For example, a price of 1.2 and a null service price give 1.2 + 0 = 1.2
                    // before rounding.
                    holder.setText(R.id.tv_price, DataUtils.roundToTwoDecimals((site.getPrice() == null ? 0 : site.getPrice()) + (site.getServicePrice() == null ? 0 : site.getServicePrice())) + "");
                }
                holder.setText(R.id.tv_dc_ava, site.getDcAvaQty() + "");
                holder.setText(R.id.tv_dc_total, site.getDcTotalQty() + "");
                holder.setText(R.id.tv_cc_ava, site.getCcAvaQty() + "");
                holder.setText(R.id.tv_cc_total, site.getCcTotalQty() + "");
                // Listeners are set again on every bind, and each captures this row's final site.
                // So a recycled row always navigates to, or opens the detail of, the site it now
                // shows.
                holder.setOnClickListener(R.id.ll_navigate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showMapNavSheet(SiteListActivity.this.context, site);
                    }
                });
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SiteDetailActivity.startUI(SiteListActivity.this.context, site);
                    }
                });
                // Only the first picture URL is shown, and rows with a null or empty array get a
                // fixed default image. While a picture loads it shows a different placeholder. The
                // transforms run in order: the picture is cropped to the view's box first, then
                // its corners are rounded.
                if (site.getSitePicUrls() != null && site.getSitePicUrls().length > 0) {
                    Glide.with(SiteListActivity.this.context)
                            .load(site.getSitePicUrls()[0])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .placeholder(R.mipmap.site_default_2)
                            .transform(new BitmapTransformation[]{
                                    new CenterCrop(SiteListActivity.this.context),
                                    new RoundedCornerTransform(SiteListActivity.this.context)
                            })
                            .dontAnimate()
                            .into((ImageView) holder.getView(R.id.iv_site));
                } else {
                    ((ImageView) holder.getView(R.id.iv_site)).setImageResource(R.mipmap.site_default);
                }
                ((TagFlowLayout) holder.getView(R.id.tl_tag)).setAdapter(new TagAdapter<SiteTag>(site.getSiteTags()) {
                    @Override
                    public View getView(FlowLayout flowLayout, int i, SiteTag siteTag) {
                        // Each tag color must be a string that Color.parseColor accepts, such as
                        // #RRGGBB, or it throws. The same color is used for the text and for a
                        // border 1 dp wide, converted to pixels. The cast requires item_site_tag
                        // to have a GradientDrawable background.
                        TextView tvTag = (TextView) LayoutInflater.from(SiteListActivity.this.context)
                                .inflate(R.layout.item_site_tag, flowLayout, false);
                        tvTag.setText(siteTag.getTagName());
                        tvTag.setTextColor(Color.parseColor(siteTag.getTagColor()));
                        ((GradientDrawable) tvTag.getBackground()).setStroke(DensityUtil.dp2px(SiteListActivity.this.context, 1), Color.parseColor(siteTag.getTagColor()));
                        return tvTag;
                    }
                });
            }
        };
        // onRefresh and onReload both start again from page one through postDataToServer.
        // onLoadMore keeps the filters and only moves the page. Whether results replace or extend
        // the list is decided by the clear flag passed to getSiteListSuccess.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefreshComplete() {
            }

            @Override
            public void onRefresh() {
                postDataToServer();
            }

            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int pageNum, int pageSize) {
                // Calls the presenter directly instead of postDataToServer, which would reset the
                // page set here.
                req.setPageNum(pageNum);
                req.setPageSize(pageSize);
                mPresenter.getSiteList(SiteListActivity.this.context, req, mRefreshLayout);
            }
        });
        mRefreshLayout.setRecycleAdapter(commonAdapter);
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // Defaults apply only on the first call: the stored map position, smart sort, and a radius
        // of 20000. The distance filter turns an entry such as 5km into 5000, so 20000 is 20 km on
        // that scale. Later calls keep whatever the search and filters have set.
        if(req == null){
            req = new SiteListReq();
            req.setLatitude(MapParams.getInstance().getLatitude());
            req.setLongitude(MapParams.getInstance().getLongitude());
            req.setSortType(SiteSortType.SMART);
            req.setRadius(20000);
        }
        // A new query starts again from the first page, which replaces the list.
        req.resetPage();
        mPresenter.getSiteList(context, req, mRefreshLayout);
    }

    /**
     * Builds the sort panel. The chosen row, kept in index, is drawn in the main color and all
     * others in black_003. Row 0 starts highlighted.
     */
    public void initDropSmart(ViewHolder holder) {
        final ListView lvSmart = (ListView) holder.getView(R.id.lv_smart);
        final String[] datas = getResources().getStringArray(R.array.options_smart_list);
        // one-element array so the listeners below can share the selected position
        final int[] index = {0};
        final BaseListAdapter<String> adapter = new BaseListAdapter<String>(this, R.layout.item_site_list_smart, Arrays.asList(datas)) {

            @Override
            protected void convert(ListViewHolder holder, String itemView, int position) {
                holder.setText(R.id.tv_smart, itemView);
                if (position == index[0]) {
                    ((TextView) holder.getView(R.id.tv_smart)).setTextColor(getResources().getColor(R.color.colorMain));
                } else {
                    ((TextView) holder.getView(R.id.tv_smart)).setTextColor(getResources().getColor(R.color.black_003));
                }
            }
        };
        lvSmart.setAdapter(adapter);
        lvSmart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the row already selected sends no query, but the menu still closes.
                // Rows 0, 1 and 2 map to NEAREST, CHEAPEST and BEST_EVA. Any further row would
                // send a query with the sort left unchanged.
                if (index[0] != position) {
                    if (position == 0) {
                        req.setSortType(SiteSortType.NEAREST);
                    } else if (position == 1) {
                        req.setSortType(SiteSortType.CHEAPEST);
                    } else if (position == 2) {
                        req.setSortType(SiteSortType.BEST_EVA);
                    }
                    postDataToServer();
                }
                index[0] = position;
                mDpMenu.setTabText(datas[position]);
                // Invalidating redraws the rows so the highlight moves to the new index.
                adapter.notifyDataSetInvalidated();
                mDpMenu.closeMenu();
            }
        });
    }

    /**
     * Builds the location panel: a ViewPager with two RecyclerViews, distances first and areas
     * second, titled from tab_location through the sliding tab strip. The two lists share one
     * choice between them, held in index and index_area, where -1 means nothing is picked. At
     * start neither is picked.
     */
    public void initDropLocation(ViewHolder holder) {
        final SlidingTabLayout slidingTabLayout = (SlidingTabLayout) holder.getView(R.id.fc_sliding_tab);
        final int[] index = {-1};
        final int[] index_area = {-1};
        final List<View> list = new ArrayList<View>();
        final RecyclerView recyclerView_near = new RecyclerView(this);
        final RecyclerView recyclerView_area = new RecyclerView(this);
        recyclerView_near.setLayoutManager(new LinearLayoutManager(this));
        final CommonAdapter nearAdapter = new CommonAdapter<String>(context, R.layout.item_simple_text, Arrays.asList(getResources().getStringArray(R.array.tab_location_near))) {
            @Override
            public void convert(ViewHolder holder, final String item, final int position) {
                holder.setText(R.id.tv_text, item);
                if (position == index[0]) {
                    ((TextView) holder.getView(R.id.tv_text)).setTextColor(getResources().getColor(R.color.colorMain));
                } else {
                    ((TextView) holder.getView(R.id.tv_text)).setTextColor(getResources().getColor(R.color.black_003));
                }
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index[0] = position;
                        // Picking a distance removes the highlight from any area. setRadius
                        // below clears the area id on req.
                        index_area[0] = -1;
                        notifyDataSetChanged();
                        // The area list is redrawn too, so its old highlight disappears.
                        if(recyclerView_area != null && recyclerView_area.getAdapter() != null){
                            recyclerView_area.getAdapter().notifyDataSetChanged();
                        }
                        try {
                            // the first entry means 500 m, the others carry their distance before "km"
                            if(position == 0){
                                req.setRadius(500);
                            }else{
                                // For example, an entry 5km gives the substring 5 and a radius of
                                // 5 * 1000 = 5000. An entry without km, or with a non-number
                                // before it, throws, and the exception is caught and logged. No
                                // query is sent then, though the tab text and menu still change.
                                req.setRadius(Integer.parseInt(item.substring(0, item.lastIndexOf("km"))) * 1000);
                            }
                            postDataToServer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Entries after the first are shown in the tab after the near string
                        // resource, and the first entry is shown as it is.
                        if(position != 0){
                            mDpMenu.setTabText(getString(R.string.near) + " " + item);
                        }else{
                            mDpMenu.setTabText(item);
                        }
                        mDpMenu.closeMenu();
                    }
                });
            }
        };
        recyclerView_near.setAdapter(nearAdapter);
        recyclerView_area.setLayoutManager(new LinearLayoutManager(this));
        // Created over the shared areas list and kept in areaAdapter so getAreaSuccess can redraw
        // it.
        recyclerView_area.setAdapter(areaAdapter = new CommonAdapter<Area>(context, R.layout.item_simple_text, areas) {
            @Override
            public void convert(ViewHolder holder, final Area item, final int position) {
                if (position == index_area[0]) {
                    ((TextView) holder.getView(R.id.tv_text)).setTextColor(getResources().getColor(R.color.colorMain));
                } else {
                    ((TextView) holder.getView(R.id.tv_text)).setTextColor(getResources().getColor(R.color.black_003));
                }
                holder.setText(R.id.tv_text, item.getName());
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index_area[0] = position;
                        // Picking an area removes the highlight from the distance list. setAreaId
                        // below clears the radius on req.
                        index[0] = -1;
                        notifyDataSetChanged();
                        if(recyclerView_near != null && recyclerView_near.getAdapter() != null){
                            recyclerView_near.getAdapter().notifyDataSetChanged();
                        }
                        try {
                            // Any exception from setting the area or querying is caught and
                            // logged. The tab still shows the area name and the menu still closes.
                            req.setAreaId(item.getId());
                            postDataToServer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mDpMenu.setTabText(item.getName());
                        mDpMenu.closeMenu();
                    }
                });
            }
        });
        list.add(recyclerView_near);
        list.add(recyclerView_area);
        ViewPager viewPager = (ViewPager) holder.getView(R.id.vp_location);
        // The pages are the two stored view instances. instantiateItem adds the stored view and
        // returns it as the key, so isViewFromObject is an identity check, and destroyItem only
        // detaches the view.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(list.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        slidingTabLayout.setViewPager(viewPager, getResources().getStringArray(R.array.tab_location));
    }

    /**
     * Builds the filter panel. Choices only collect in composite until confirm hands them to req
     * and queries, and reset clears them on req and queries. Each slot is null while untouched,
     * and -1 in the two group slots means all.
     */
    public void initDropComposite(final ViewHolder holder) {
        // idle, all-time, charge type, site type
        final Integer[] composite = new Integer[4];
        holder.setOnCheckedChangeListener(R.id.sc_idle, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes not made by touch, such as the setChecked(false) calls in
                // onSwitch, so only the user's own switching sets a value. 1 means on and 0 means
                // off.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    composite[0] = 1;
                } else {
                    composite[0] = 0;
                }
            }
        });
        holder.setOnCheckedChangeListener(R.id.sc_all_time, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    composite[1] = 1;
                } else {
                    composite[1] = 0;
                }
            }
        });
        final RadioLayoutGroup chargeGroup = (RadioLayoutGroup) holder.getView(R.id.rg_charge);
        // Charge type: all is -1, slow is 1 and quick is 0. An unknown id leaves the slot as it
        // was.
        chargeGroup.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rl_charge_type_all:
                        composite[2] = -1;
                        break;
                    case R.id.rl_charge_type_slow:
                        composite[2] = 1;
                        break;
                    case R.id.rl_charge_type_quick:
                        composite[2] = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        final RadioLayoutGroup siteTypeGroup = (RadioLayoutGroup) holder.getView(R.id.rg_site_type);
        // Site type: all is -1, and rl_public_site, rl_special and rl_personal give 1, 2 and 3.
        siteTypeGroup.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rl_site_type_all:
                        composite[3] = -1;
                        break;
                    case R.id.rl_public_site:
                        composite[3] = 1;
                        break;
                    case R.id.rl_special:
                        composite[3] = 2;
                        break;
                    case R.id.rl_personal:
                        composite[3] = 3;
                        break;
                    default:
                        break;
                }
            }
        });
        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                req.setComposite(composite);
                mDpMenu.closeMenu();
                postDataToServer();
            }
        });
        holder.setOnClickListener(R.id.tv_reset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                req.clearComposite();
                mDpMenu.closeMenu();
                postDataToServer();
            }
        });
        // Registered here because it needs this panel's holder, groups and composite array. It
        // only exists once this panel has been built.
        mDpMenu.setSwitchListener(new DropDownMenu.OnSwitchListener() {
            @Override
            public void onSwitch(int currentPos) {
                // Position 2 is the composite tab, the third entry of layouts. When no composite
                // filter is applied, the switches, groups and the values behind them are cleared on
                // opening.
                if(currentPos == 2 && !req.compositeSet){
                    ((CompoundButton) holder.getView(R.id.sc_idle)).setChecked(false);
                    ((CompoundButton) holder.getView(R.id.sc_all_time)).setChecked(false);
                    chargeGroup.clearCheck();
                    siteTypeGroup.clearCheck();
                    Arrays.fill(composite, null);
                }
            }
        });
    }

    /**
     * With clear set, the old rows are dropped and the new ones replace them. Otherwise the new
     * rows are appended after the current ones.
     */
    @Override
    public void getSiteListSuccess(List<SiteBase> siteList, boolean clear) throws Exception {
        if (clear) {
            sites.clear();
        }
        sites.addAll(siteList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAreaSuccess(List<Area> areas) throws Exception {
        // Appends without clearing, so a second call would add the areas again after the first
        // set. If the location panel is not built yet, the list still fills, and the area adapter
        // is later created over this same list.
        this.areas.addAll(areas);
        if (areaAdapter != null) {
            areaAdapter.notifyDataSetChanged();
        }
    }

}
