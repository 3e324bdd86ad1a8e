/*
 * Base for a LinearLayout that shows one of several load states over a layout chosen by a
 * subclass, and hides itself on Success or Dismiss. initTip builds a ViewHolder from getTipLayout
 * and connects the subclass's reload button to the ReloadListener. setLoadingTip then sets the
 * visibility and passes that holder to the matching show method. The exception_handle attribute
 * decides whether the error, empty and login states are shown at all.
 */
package com.priridex.common.widget.tip;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.priridex.common.R;
import com.priridex.common.base.adapter.ViewHolder;

public abstract class BaseLoadingTip extends LinearLayout {

    private ViewHolder tipHolder;
    private LoadStatus loadStatus;
    /**
     * Only the two-argument constructor reads this, defaulting to true when the attribute is
     * absent. Otherwise it keeps Java's default of false.
     */
    private boolean exceptionHandle;

    public enum LoadStatus {
        ServerError, NetWorkError, Loading, Empty, Success, Dismiss, GoLogin
    }

    public interface ReloadListener {
        void onReload();
    }

    private ReloadListener reloadListener;

    public BaseLoadingTip(Context context) {
        super(context);
        initTip(context);
    }

    public BaseLoadingTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads the exception_handle flag from the ComLoadingTip styleable. recycle returns the
        // TypedArray once the value has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComLoadingTip);
        if (typedArray != null) {
            exceptionHandle = typedArray.getBoolean(R.styleable.ComLoadingTip_exception_handle, true);
            typedArray.recycle();
        }
        initTip(context);
    }

    public BaseLoadingTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTip(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseLoadingTip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initTip(Context context) {
        // getTipLayout and getReloadButton run during the superclass constructor, before subclass
        // field initializers, so overrides should rely only on resources and the holder.
        tipHolder = ViewHolder.create(context, this, getTipLayout(), true);
        View reloadButton = getReloadButton(tipHolder);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the listener be cleared with setOnReloadListener(null).
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
    }

    public void setLoadingTip(LoadStatus loadstatus) {
        // When exceptionHandle is false, these four states return before loadStatus is updated.
        // For example, Loading followed by ServerError leaves the loading view visible, and
        // getLoadStatus still reports Loading.
        if (!exceptionHandle && (loadstatus == LoadStatus.ServerError || loadstatus == LoadStatus.NetWorkError || loadstatus == LoadStatus.Empty || loadstatus == LoadStatus.GoLogin)) {
            return;
        }
        this.loadStatus = loadstatus;
        // Success and Dismiss only hide the view. Every other state makes it visible first and
        // then lets the subclass fill the holder.
        switch (loadstatus) {
            case ServerError:
                setVisibility(View.VISIBLE);
                showServerError(tipHolder);
                break;
            case NetWorkError:
                setVisibility(View.VISIBLE);
                showNetworkError(tipHolder);
                break;
            case Loading:
                setVisibility(View.VISIBLE);
                showLoading(tipHolder);
                break;
            case Success:
                setVisibility(View.GONE);
                break;
            case Empty:
                setVisibility(View.VISIBLE);
                showEmpty(tipHolder);
                break;
            case GoLogin:
                setVisibility(View.VISIBLE);
                showGoLogin(tipHolder);
                break;
            case Dismiss:
                setVisibility(View.GONE);
                break;
        }
    }

    public void setOnReloadListener(@Nullable ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public abstract void showServerError(ViewHolder tipHolder);

    public abstract void showNetworkError(ViewHolder tipHolder);

    public abstract void showLoading(ViewHolder tipHolder);

    public abstract void showEmpty(ViewHolder tipHolder);

    /**
     * An empty default, so subclasses only override it if they support a login state.
     */
    public void showGoLogin(ViewHolder tipHolder) {
    }

    public abstract int getTipLayout();

    public abstract View getReloadButton(ViewHolder tipHolder);

    /**
     * Null until setLoadingTip first accepts a state.
     */
    public LoadStatus getLoadStatus() {
        return loadStatus;
    }
}
