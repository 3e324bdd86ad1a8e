/*
 * Wraps SwipeRefreshLayout around a target list, a loading tip and an optional load-more footer,
 * and routes pull-to-refresh, reload taps and reaching the bottom to one RefreshCallback. Paging
 * lives in pageIndex, which load-more advances and refresh or reload resets to firstLoadMoreIndex.
 * The LoadStateView methods drive the tip, the spinner and the target's visibility, and
 * showLoadResult also decides from the adapter's data count whether more pages exist. Child views
 * are found in onFinishInflate, so the adapter setters attach nothing before it runs.
 */
package com.priridex.common.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.priridex.common.R;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.utils.NetworkUtils;
import com.priridex.common.widget.tip.BaseLoadingTip;

public class CommonRefreshLayout extends SwipeRefreshLayout implements LoadStateView{

    /**
     * RecyclerView and AbsListView targets get special handling; any other view is only shown or
     * hidden.
     */
    private View targetView;
    private ViewGroup rootView;
    private BaseLoadingTip loadingTip;
    private NormalLoadMoreFooter footer;
    private BaseItem headerItem;

    /**
     * Kept only by the single-argument constructor; the XML constructor overwrites it, defaulting
     * to false.
     */
    private boolean refreshOnLoad=true;
    private boolean refreshEnabled=true;
    private String footerText="";
    private boolean hasMore=false;
    private boolean requireViews = false;

    private RefreshCallback refreshListener;

    /**
     * pageSize is also the divisor showLoadResult uses to tell a full page from a short one. The
     * single-argument constructor leaves all three values at 0.
     */
    private int pageSize;
    private int pageIndex;
    private int firstLoadMoreIndex;

    private Context context;

    public CommonRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Attribute defaults: refresh enabled, no refresh on load, 20 items per page, paging from
        // 2, no footer text (getString yields null), views not required.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_refresh);
        refreshEnabled = typedArray.getBoolean(R.styleable.common_refresh_refresh_enable, true);
        refreshOnLoad = typedArray.getBoolean(R.styleable.common_refresh_refresh_on_load, false);
        pageSize = typedArray.getInteger(R.styleable.common_refresh_refresh_page_size, 20);
        pageIndex = firstLoadMoreIndex = typedArray.getInteger(R.styleable.common_refresh_refresh_page_index, 2);
        footerText = typedArray.getString(R.styleable.common_refresh_refresh_footer_text);
        requireViews =typedArray.getBoolean(R.styleable.common_refresh_refresh_has_rooter,false);
        typedArray.recycle();
    }

    private void init(Context context){
        this.context = context;
        setColorSchemeColors(getResources().getColor(R.color.blue_primary_001),
                getResources().getColor(R.color.orange),getResources().getColor(R.color.green));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setEnabled(refreshEnabled);
        // Each lookup runs only while its field is unset; the tip is never required, while target
        // and root are required only when refresh_has_rooter is true.
        if (targetView==null)
            targetView=findViewById(R.id.swipe_target);
        if (rootView==null)
            rootView=(ViewGroup)findViewById(R.id.swipe_root);
        if (loadingTip==null)
            loadingTip=(BaseLoadingTip) findViewById(R.id.loading_tip);
        if (requireViews) {
            if (rootView == null)
                throw new RuntimeException("can not find rootView, check the ids");
            if (targetView == null)
                throw new RuntimeException("can not find targetView, check the ids");
        }

        // Calls onRefresh, restarts paging and calls onRefreshComplete in one synchronous pass;
        // with no callback set, the gesture only shows the spinner.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener!=null){
                    refreshListener.onRefresh();
                    resetPageIndex();
                    refreshListener.onRefreshComplete();
                }
            }
        });

        setRefreshing(refreshOnLoad);

        if (loadingTip!=null){
            loadingTip.setOnReloadListener(new BaseLoadingTip.ReloadListener() {
                @Override
                public void onReload() {
                    resetPageIndex();
                    if (refreshListener!=null) {
                        refreshListener.onReload();
                        if (refreshEnabled)
                            setRefreshing(true);
                    }
                }
            });
        }

        // Load-more is checked when scrolling comes to rest, not per pixel. The current pageIndex is
        // passed, then incremented; a reset starts again from the first load-more page.
        if (targetView instanceof RecyclerView){
            ((RecyclerView)targetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledToBottom(recyclerView) && hasMore&&refreshListener!=null){
                        // With the XML defaults, the first call receives (2, 20), the next (3,
                        // 20), and so on.
                        refreshListener.onLoadMore(pageIndex ++, pageSize);
                    }
                }
            });
        }
    }

    public void resetPageIndex() {
        pageIndex = firstLoadMoreIndex;
    }

    public void setRefreshListener(RefreshCallback listener){
        this.refreshListener = listener;
    }

    @Override
    public void showLoadResult(String tips, boolean dataExist) {
        setRefreshing(false);
        // Footer state and hasMore are set only for a RecyclerView backed by a CommonAdapter. With
        // pageSize 20, a count of 45 leaves remainder 5, a short last page, so the footer shows
        // the end state (4) and hasMore is false. A count of 40 leaves 0, so the footer shows
        // loading (2) and hasMore is true.
        if (targetView instanceof RecyclerView && ((RecyclerView)targetView).getAdapter() instanceof CommonAdapter){
            if (((CommonAdapter)((RecyclerView)targetView).getAdapter()).getDataCount() % pageSize > 0) {
                if (footer != null && footer.getView() != null) {
                    if (!TextUtils.isEmpty(footerText)){
                        footer.getView().setText(R.id.tv_load_end,footerText);
                    }
                    footer.setState(4);
                }
                hasMore=false;
            } else if (((CommonAdapter)((RecyclerView)targetView).getAdapter()).getDataCount() == 0){
                if (footer != null && footer.getView() != null) {
                    footer.setState(4);
                }
                hasMore=false;
            } else{
                if (footer != null && footer.getView() != null) {
                    footer.setState(2);
                }
                hasMore=true;
            }

            // An empty adapter finally sets the footer to idle (1), which hides all of its views.
            if (((CommonAdapter)((RecyclerView)targetView).getAdapter()).isEmpty()){
                if (footer != null && footer.getView() != null) {
                    footer.setState(1);
                }
            }
        }
        // When true, the target is shown and the tip says Empty or Success: a CommonAdapter is
        // checked with isEmpty, other adapters by their item count. When false, the tip is set to
        // Success and the target's visibility stays as it was.
        if (dataExist){
            targetView.setVisibility(VISIBLE);
            if (targetView instanceof RecyclerView){
                if (((RecyclerView)targetView).getAdapter() instanceof CommonAdapter){
                    if (((CommonAdapter) ((RecyclerView) targetView).getAdapter()).isEmpty())
                        loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Empty);
                    else
                        loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Success);
                }else if (((RecyclerView) targetView).getAdapter().getItemCount() == 0)
                    loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Empty);
                else
                    loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Success);
            } else if (targetView instanceof AbsListView) {
                if (((AbsListView) targetView).getAdapter().getCount() == 0)
                    loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Empty);
                else
                    loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Success);
            } else {
                loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Success);
            }
        }else{
            loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Success);
        }
    }

    public void setRecycleAdapter(CommonAdapter adapter){
        setAdapterWithFooter(adapter,true);
    }

    public void setAdapterWithFooter(CommonAdapter adapter,boolean hasFooter){
        setAdapterWithHeader(adapter,null,hasFooter);
    }

    /**
     * The shorter setters all end here with a LinearLayoutManager; setRecycleAdapter adds a footer
     * and no header.
     */
    public void setAdapterWithHeader(CommonAdapter adapter,BaseItem headItem,boolean hasFooter){
        LinearLayoutManager manager = new LinearLayoutManager(context);
        setAdapterWithLayoutManager(adapter,headItem,hasFooter,manager);
    }

    /**
     * Header and footer are added to the adapter even when the target is not a RecyclerView. Each
     * call creates a new footer in the field, so showLoadResult drives only the latest one.
     */
    public void setAdapterWithLayoutManager(CommonAdapter adapter,BaseItem headItem,boolean hasFooter,RecyclerView.LayoutManager manager){
        this.headerItem=headItem;
        if (this.headerItem!=null){
            adapter.addHeader(headItem);
        }
        if (hasFooter){
            footer=new NormalLoadMoreFooter();
            adapter.addFooter(footer);
        }
        if (targetView instanceof RecyclerView){
            ((RecyclerView)targetView).setLayoutManager(manager);
            ((RecyclerView)targetView).setAdapter(adapter);
            // Rebinds the last position, where the footer sits, and position 0 for the header,
            // once the adapter is attached.
            if (hasFooter)
                adapter.notifyItemChanged(adapter.getItemCount()-1);
            if (headItem!=null)
                adapter.notifyItemChanged(0);
        }
    }

    /**
     * 设置item变化的过程时长
     * @param duration
     */
    public void setChangeDuration(int duration){
        if (targetView !=null && targetView instanceof RecyclerView){
            ((RecyclerView)targetView).getItemAnimator().setChangeDuration(duration);
        }
    }

    @Override
    public void showLoadError(String tips, boolean dataExist) {
        setRefreshing(false);
        // When true, the target is hidden and the tip shows ServerError while a network is
        // connected, NetWorkError otherwise. When false, the target stays visible and the tip is
        // dismissed.
        if (dataExist) {
            targetView.setVisibility(INVISIBLE);
            if (NetworkUtils.isNetworkConnected(context)) {
                loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.ServerError);
            } else {
                loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.NetWorkError);
            }
        }else{
            targetView.setVisibility(VISIBLE);
            loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Dismiss);
        }
    }

    @Override
    public void showLoading(String tips, boolean dataExist, boolean refreshing) {
        // A refresh already in progress leaves the views and the tip untouched.
        if (isRefreshing()) {
        } else {
            if (!dataExist) {
                targetView.setVisibility(INVISIBLE);
            } else {
                targetView.setVisibility(VISIBLE);
            }

            // Chooses between the tip's own Loading state and the swipe spinner shown with the tip
            // dismissed.
            if (!refreshing) {
                loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Loading);
            } else {
                setRefreshing(true);
                loadingTip.setLoadingTip(BaseLoadingTip.LoadStatus.Dismiss);
            }
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // An AbsListView counts as scrolled when its first visible item is past position 0 or its
        // first child sits above the top padding. Any exception returns true, so
        // SwipeRefreshLayout does not start a pull.
        try {
            if (targetView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) targetView;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(targetView, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * With extent 800 and offset 1200 against a range of 2000, the sum reaches the range, so the
     * result is true; a null view gives false.
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
        return computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange;
    }

    /**
     * Changes only the enabled state; the refreshEnabled field that the reload listener reads
     * keeps its attribute value.
     */
    public void setRefreshEnable(boolean enable){
        setEnabled(enable);
    }

}
