/*
 * Builds and shows dialogs through the CommonDialog builder. Each method sets a layout, binds
 * texts and click handlers in a ViewConvertListener that runs when the views are built, and
 * applies the MDialogHolo style, a 0.3 dim and a 10 dp margin. It then shows the dialog through
 * the activity's support fragment manager. The singleton variant keeps its dialog in a static
 * field so that repeated calls do not stack copies. showMapNavSheet instead fills a sheet menu
 * with the installed map apps and starts navigation to a site from the chosen entry.
 */
package com.priridex.aloe.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.priridex.aloe.R;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.ui.main.activity.MapRouteActivity;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.utils.MapUtils;
import com.priridex.common.widget.dialog.BaseDialog;
import com.priridex.common.widget.dialog.CommonDialog;
import com.priridex.common.widget.dialog.DialogViewHolder;
import com.priridex.common.widget.dialog.ViewConvertListener;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;

public class DialogHelper {

    /**
     * Every confirm handler in this class passes null, so T carries no value here; the call itself
     * is the signal.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    /**
     * This is the one instance used by showSingletonConfirmDialog. It is replaced once the previous
     * one has left its fragment manager.
     */
    private static BaseDialog dialog;

    /**
     * Binds a confirm handler and a cancel handler, and cancel only dismisses. The callback is
     * raw-typed, so any ResultCallback is accepted.
     */
    public static void showPromptDialog(AppCompatActivity activity, final String content, final ResultCallback callback) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_prompt_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                        holder.setText(R.id.tv_content, content);
                        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != callback) {
                                    callback.onResult(null);
                                    dialog.dismiss();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDialogStyle(R.style.MDialogHolo)
                .setDimAmount(0.3f)
                .setMargin(DensityUtil.dp2px(activity, 10f))
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Unlike showPromptDialog, it binds no cancel handler and passes false to setOutCancel.
     */
    public static void showConfirmDialog(AppCompatActivity activity, final String content, final ResultCallback callback) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                        holder.setText(R.id.tv_content, content);
                        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With a null callback, confirm only dismisses.
                                if (null != callback) {
                                    callback.onResult(null);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDialogStyle(R.style.MDialogHolo)
                .setDimAmount(0.3f)
                .setMargin(DensityUtil.dp2px(activity, 10f))
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The dialog is built again whenever the previous one is no longer pending or shown. Calls made
     * while it is pending or shown reuse its content and callback and ignore their own.
     */
    public static void showSingletonConfirmDialog(AppCompatActivity activity, final String content, final ResultCallback callback) {

        // getFragmentManager is null before the dialog is shown and after it is removed. This test
        // therefore treats a finished dialog the same as no dialog and builds a fresh one with
        // this call's content and callback.
        if (null == dialog || null == dialog.getFragmentManager()) {
            dialog = CommonDialog.newInstance()
                    .setLayoutId(R.layout.dialog_confirm)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                            holder.setText(R.id.tv_content, content);
                            holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != callback) {
                                        callback.onResult(null);
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    })
                    .setDialogStyle(R.style.MDialogHolo)
                    .setDimAmount(0.3f)
                    .setMargin(DensityUtil.dp2px(activity, 10f))
                    .setOutCancel(true);
        }

        // This keeps the same instance from being shown twice while it is pending or on screen.
        if (null == dialog.getFragmentManager()) {
            dialog.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Same flow as showConfirmDialog plus a tv_title view. Confirm dismisses whether or not a
     * callback is given.
     */
    public static void showConfirmDialogWithTitle(AppCompatActivity activity, final String title, final String content, final ResultCallback callback) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_confirm_title)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                        holder.setText(R.id.tv_content, content);
                        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != callback) {
                                    callback.onResult(null);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }

                            }
                        });
                        holder.setText(R.id.tv_title, title);
                    }
                })
                .setDialogStyle(R.style.MDialogHolo)
                .setDimAmount(0.3f)
                .setMargin(DensityUtil.dp2px(activity, 10f))
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The sheet helper is created inline with the layout and the site. Its bindView fills the menu
     * from the apps MapUtils reports as available.
     */
    public static void showMapNavSheet(final Context context, final SiteBase site) {
        new SheetDialogHelper<SiteBase>(context, R.layout.dialog_sheet_map_nav, site) {
            @Override
            public void bindView(ViewHolder holder, final SiteBase site) {
                NavigationView navigationView = (NavigationView) holder.getView(R.id.nv_map_nav);
                Menu menu = navigationView.getMenu();
                // getAvailableMaps is called twice, once to test for none and again to iterate.
                // With none, a toast is shown and no map entries are added, but the selection
                // listener is still set.
                if (MapUtils.getAvailableMaps(context).size() == 0) {
                    Toast.makeText(context, context.getResources().getString(R.string.have_no_nav), Toast.LENGTH_SHORT).show();
                } else {
                    for (MapUtils.InnerMap innerMap : MapUtils.getAvailableMaps(context)) {
                        // The map type is both the item id and its order, so entries sort by type,
                        // and the listener below matches on the id.
                        menu.add(Menu.NONE, innerMap.getMapType(), innerMap.getMapType(), MapUtils.getMapName(context, innerMap));
                    }
                }
                ((NavigationView) holder.getView(R.id.nv_map_nav))
                        .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                // navigate may start another app's activity. If no activity can
                                // handle the request, the ActivityNotFoundException becomes a
                                // toast instead of a crash.
                                try {
                                    int itemId = item.getItemId();
                                    if (itemId == MapUtils.InnerMap.GAO_DE.getMapType()) {
                                        MapUtils.navigate(context, site.getGdLatitude().doubleValue(), site.getGdLongitude().doubleValue(), site.getSiteName(), MapUtils.InnerMap.GAO_DE);
                                    } else if (itemId == MapUtils.InnerMap.BAI_DU.getMapType()) {
                                        MapUtils.navigate(context, site.getGdLatitude().doubleValue(), site.getGdLongitude().doubleValue(), site.getSiteName(), MapUtils.InnerMap.BAI_DU);
                                    } else if (itemId != MapUtils.InnerMap.TEN_CENT.getMapType() && itemId == R.id.menu_voice_nav) {
                                        // The route screen gets two PoiItems with empty ids and
                                        // snippets. The first is the current position from
                                        // MapParams, labelled with the my_location string; the
                                        // second is the site's coordinates and name.
                                        LatLng latLng = MapParams.getInstance().toLatLng();
                                        MapRouteActivity.startUI(context, new PoiItem("", new LatLonPoint(latLng.latitude, latLng.longitude), context.getString(R.string.my_location), ""),
                                                new PoiItem("", new LatLonPoint(site.getGdLatitude().doubleValue(), site.getGdLongitude().doubleValue()), site.getSiteName(), ""));
                                    }
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, context.getResources().getString(R.string.open_app_error), Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }

                                // Returning true reports the item as handled so the menu shows it
                                // as selected.
                                return true;
                            }
                        });
            }
        };
    }
}
