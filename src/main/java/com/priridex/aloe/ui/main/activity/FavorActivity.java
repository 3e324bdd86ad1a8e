/*
 * Shows the user's favourite sites in a refreshable list and lets the user pick several to delete.
 * Lists come from the presenter through getFavorListSuccess, which fills mFavorList and redraws
 * the adapter; delFavorSuccess later drops the chosen sites. A toolbar item toggles editMode, and
 * each row's look and click action depend on that flag and on selectMap, the selection keyed by
 * site id. The delete card slides and fades in while something is selected and out when nothing
 * is.
 */
package com.priridex.aloe.ui.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.bean.po.enums.PriceType;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.request.site.FavorDelReq;
import com.priridex.aloe.bean.request.site.FavorListReq;
import com.priridex.aloe.ui.charge.activity.PreReserveActivity;
import com.priridex.aloe.ui.main.contract.FavorListContract;
import com.priridex.aloe.ui.main.model.FavorListModel;
import com.priridex.aloe.ui.main.presenter.FavorListPresenter;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.check.CheckableLinearLayout;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorActivity extends CommonActivity<FavorListModel, FavorListPresenter> implements FavorListContract.View {

  @Bind(R.id.refresh_layout)
  protected CommonRefreshLayout mRefreshLayout;

  @Bind(R.id.toolbar)
  protected CommonToolBar commonToolBar;
  @Bind(R.id.cd_del)
  protected CardView mCdDel;
  @Bind(R.id.lb_del)
  protected LoadingButton mLbDel;

  /**
   * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
   * rather than replaced.
   */
  private List<SiteBase> mFavorList = new ArrayList<>();
  /**
   * Selected sites keyed by site id, so a site is sent at most once in a delete request; leaving
   * edit mode does not clear it.
   */
  private Map<String, SiteBase> selectMap = new HashMap<>();
  private CommonAdapter<SiteBase> commonAdapter;
  /**
   * When true, rows show a check mark and toggle selection on tap instead of opening the site
   * details.
   */
  private boolean editMode = false;

  @Override
  public int getLayoutId() {
    return R.layout.activity_favor;
  }

  @Override
  public void initPresenter() {
    mPresenter.setModelAndView(mModel, this);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // The manage item stays hidden until a non-empty list arrives in getFavorListSuccess.
    commonToolBar.getMenu().findItem(R.id.menu_favor).setVisible(false);
    commonToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_favor) {
          // Leaving edit mode hides the delete card but keeps selectMap, so the checks reappear on
          // the next entry; entering shows the card at once only if such a selection is left.
          if (editMode) {
            item.setTitle(R.string.manage);
            startMenuAnimation(false);
          } else {
            item.setTitle(R.string.cancel);
            if (selectMap.size() > 0) {
              startMenuAnimation(true);
            }
          }
          editMode = !editMode;
          // Redraw every row so convert picks up the new mode's check marks and action buttons.
          commonAdapter.notifyDataSetChanged();
        }
        return false;
      }
    });

    mLbDel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Sends the ids of every selected site in one request.
        mPresenter.delFavor(context, new FavorDelReq(
            selectMap.keySet().toArray(new String[selectMap.keySet().size()])), mLbDel);
      }
    });

    // convert runs on every bind, so it resets each view state (texts, visibility, check) that
    // another site could have left on a reused row.
    commonAdapter = new CommonAdapter<SiteBase>(this, R.layout.item_favor_list, mFavorList) {
      @Override
      public void convert(ViewHolder holder, final SiteBase site, int position) {
        holder.setText(R.id.tv_site_name, site.getSiteName() + "");
        // The unit string is appended to the raw distance, e.g. 3.2 followed by the km text.
        holder.setText(R.id.tv_distance,
            site.getDistance() + getString(R.string.km));
        holder.setText(R.id.tv_station, site.getAddress() + "");
        holder.setText(R.id.tv_price, site.getPrice() + "");
        holder.setText(R.id.tv_cc_ava, site.getCcAvaQty() + "");
        holder.setText(R.id.tv_cc_total, site.getCcTotalQty() + "");
        holder.setText(R.id.tv_dc_ava, site.getDcAvaQty() + "");
        holder.setText(R.id.tv_dc_total, site.getDcTotalQty() + "");

        // For ACCORD_FORM the service fee is shown apart and the price alone, as "--" when null.
        // Otherwise the two are summed with null as 0 and rounded to two places, e.g. 1.5 + 0.5
        // shows "2.0".
        if (site.getServicePriceType() == PriceType.ACCORD_FORM.getType()) {
          holder.setVisible(R.id.service_type, true);
          holder.setText(R.id.service_type,
              "（" + getString(R.string.service_fee) + site.getServicePrice() + getString(
                  R.string.unit_yuan_form) + "）");
          holder.setText(R.id.tv_price, site.getPrice() == null ? "--" : site.getPrice() + "");
        } else {
          holder.setVisible(R.id.service_type, false);
          holder.setText(R.id.tv_price,
              DataUtils.roundToTwoDecimals((site.getPrice() == null ? 0.00 : site.getPrice().doubleValue()) + (site.getServicePrice()
                  == null ? 0.00 : site.getServicePrice().doubleValue())) + "");
        }
        // Outside edit mode the check mark is hidden but keeps its space, and the row is drawn
        // unchecked whatever selectMap holds.
        if (!editMode) {
          holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
          holder.getView(R.id.ll_operate).setVisibility(View.VISIBLE);
          ((CheckableLinearLayout) holder.getView(R.id.cd_root)).setChecked(false);
        } else {
          holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
          holder.getView(R.id.ll_operate).setVisibility(View.GONE);
          // The check state comes from selectMap rather than the view, since a reused row may
          // still carry another site's state.
          if (selectMap.containsKey(site.getSiteId())) {
            ((CheckableLinearLayout) holder.getView(R.id.cd_root)).setChecked(true);
          } else {
            ((CheckableLinearLayout) holder.getView(R.id.cd_root)).setChecked(false);
          }
        }


        holder.setOnClickListener(R.id.cd_root, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!editMode) {
              SiteDetailActivity.startUI(context, site);
            } else {
              CheckableLinearLayout checkableLinearLayout = (CheckableLinearLayout) v;
              // The view's own checked flag decides the toggle and selectMap follows it; both flip
              // together so the next convert draws the same state.
              if (checkableLinearLayout.isChecked()) {

                checkableLinearLayout.setChecked(false);
                selectMap.remove(site.getSiteId());
              } else {
                checkableLinearLayout.setChecked(true);
                selectMap.put(site.getSiteId(), site);
              }
              // Shows the delete card while at least one site is picked; startMenuAnimation
              // ignores a request for the state it is already in.
              if (selectMap.size() > 0) {
                startMenuAnimation(true);
              } else {
                startMenuAnimation(false);
              }
            }
          }
        });
        holder.setOnClickListener(R.id.ll_navigate, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DialogHelper.showMapNavSheet(context, site);
          }
        });
        holder.setOnClickListener(R.id.tv_reserve, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            PreReserveActivity.startUI(context, site.getSiteId());
          }
        });
      }
    };
    // onRefresh does nothing; a full reload via postDataToServer runs when a refresh completes or
    // a reload is asked for, while paging goes through onLoadMore with the layout's page number
    // and size.
    mRefreshLayout.setRefreshListener(new RefreshCallback() {
      @Override
      public void onRefresh() {
      }

      @Override
      public void onRefreshComplete() {
        postDataToServer();
      }

      @Override
      public void onReload() {
        postDataToServer();
      }

      @Override
      public void onLoadMore(int pageNum, int pageSize) {
        // Same request as postDataToServer, sorted by most recent and carrying the current map
        // position, but for one page.
        mPresenter.getFavorList(context,
            new FavorListReq(pageNum, pageSize, FavorListReq.SortType.RECENT,
                Double.valueOf(MapParams.getInstance().getLatitude()),
                Double.valueOf(MapParams.getInstance().getLongitude())), mRefreshLayout);
      }
    });
    // The adapter must exist before it is attached here, and the first load starts only after all
    // listeners are in place.
    mRefreshLayout.setRecycleAdapter(commonAdapter);
    postDataToServer();
  }

  /**
   * Slides and fades the delete card in (isShow) or out. Alpha serves as the current state: at 1 a
   * show is skipped, at 0 a hide is skipped. Hiding runs the value from 0 to h, so the bottom
   * margin goes from 0 to -h and a card of height h drops out of view; showing runs h to 0.
   */
  private void startMenuAnimation(boolean isShow) {
    if (mCdDel.getAlpha() >= 1.0f && isShow || mCdDel.getAlpha() <= 0.0f && !isShow) {
      return;
    }
    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCdDel.getLayoutParams();
    int h = mCdDel.getHeight();
    ValueAnimator marginAnimator;
    ObjectAnimator animator;
    // A card that is not VISIBLE is shown first so its animation can be seen; a hide leaves it
    // VISIBLE at alpha 0.
    if (mCdDel.getVisibility() != View.VISIBLE) {
      mCdDel.setVisibility(View.VISIBLE);
    }
    if (!isShow) {
      marginAnimator = ValueAnimator.ofInt(0, h);
      animator = ObjectAnimator.ofFloat(mCdDel, "alpha", 1f, 0f);
    } else {
      marginAnimator = ValueAnimator.ofInt(h, 0);
      animator = ObjectAnimator.ofFloat(mCdDel, "alpha", 0, 1f);
    }
    marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // slide the delete card by moving its bottom margin
        layoutParams.bottomMargin = -((int) marginAnimator.getAnimatedValue());
        mCdDel.setLayoutParams(layoutParams);
      }
    });
    AnimatorSet animatorSet = new AnimatorSet();
    // The set's duration applies to both animators, so margin and alpha move in step over 300 ms.
    animatorSet.setDuration(300);//设置动画时间
    animatorSet.playTogether(marginAnimator, animator);
    animatorSet.start();

  }

  @Override
  public void postDataToServer() {
    // Requests without page arguments, sorted by most recent, from the current latitude and
    // longitude in MapParams.
    mPresenter.getFavorList(this,
        new FavorListReq(FavorListReq.SortType.RECENT,
            Double.valueOf(MapParams.getInstance().getLatitude()),
            Double.valueOf(MapParams.getInstance().getLongitude())), mRefreshLayout);
  }

  @Override
  public void getFavorListSuccess(List<SiteBase> list, boolean isCleanData) {
    // isCleanData replaces the list, as on a first load or a refresh; otherwise the page is
    // appended.
    if (isCleanData) {
      mFavorList.clear();
    }
    // An empty page does not hide the manage item; once shown, it is hidden again only in
    // delFavorSuccess.
    if (list.size() > 0) {
      commonToolBar.getMenu().findItem(R.id.menu_favor).setVisible(true);
    }
    mFavorList.addAll(list);
    commonAdapter.notifyDataSetChanged();

  }

  @Override
  public void delFavorSuccess(String result) {
    SnackbarUtils.showLongGray(this, result);
    // selectMap holds the same instances the adapter bound from this list, so they match the
    // entries to remove.
    mFavorList.removeAll(selectMap.values());
    mRefreshLayout.showLoadResult(result, true);
    // The selection is cleared before the card is hidden, so a later toggle does not show it for
    // deleted sites.
    selectMap.clear();
    startMenuAnimation(false);
    // The manage item is shown only while sites remain.
    if (mFavorList.size() > 0) {
      commonToolBar.getMenu().findItem(R.id.menu_favor).setVisible(true);
    } else {
      commonToolBar.getMenu().findItem(R.id.menu_favor).setVisible(false);
    }
    commonAdapter.notifyDataSetChanged();

  }


}
