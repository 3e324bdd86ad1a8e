/*
 * Bound service that lets clients, through ChargeBinder, start polling one charging order, attach
 * callbacks, read the order number and stop. startCharging records the request and starts an
 * interval whose ticks each call queryCharge. Each response's order state is checked, and a state
 * other than charging runs stopCharging, which ends the interval, posts a notification and calls
 * onChargeStopped on each added holder. isCharging, request, listener and listeners are static, so
 * every instance shares them and they outlive the instance that set them.
 */
package com.priridex.aloe.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.priridex.aloe.ChargeCallback;
import com.priridex.aloe.ChargeCallbackHolder;
import com.priridex.aloe.R;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.bean.response.charge.ChargeSimpleRes;
import com.priridex.aloe.ui.mine.activity.order.OrderListActivity;
import com.priridex.common.base.BaseService;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.utils.NotificationHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Charge Service: while charging, polls the charging order every 20 seconds,
 * forwards each response to the callbacks and, once the order is no longer charging,
 * shows a notification and informs the registered listeners.
 */

public class ChargeService extends BaseService {

    private static final String TAG = ChargeService.class.getSimpleName();

    /**
     * Guards startCharging against a second interval and gates setListener; only stopCharging
     * clears it.
     */
    private static boolean isCharging = false;
    private static ChargeCallback listener;
    private static List<ChargeCallbackHolder> listeners = new ArrayList<>();
    /**
     * Last request given to startCharging; each tick sends it, getOrderNo reads its order number,
     * and stopping does not clear it.
     */
    private static BaseRequest request;

    private final IBinder binder = new ChargeBinder(this);
    private BaseResponse lastResponse;
    private Disposable disposable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The flag is cleared first so a later startCharging can begin a new loop; the single listener
     * set by setListener is not told here, only the holders in listeners, each with true.
     */
    private void stopCharging() throws RemoteException {
        isCharging = false;
        if (disposable != null) {
            disposable.dispose();
        }
        showStopNotification();
        for (ChargeCallbackHolder listener : listeners) {
            if (listener != null) {
                listener.onChargeStopped(true);
            }
        }
    }

    private void startCharging(BaseRequest request, ChargeCallback callback) {
        // A second start while polling is ignored, including its request and callback, so the
        // first request keeps being queried.
        if (isCharging) {
            return;
        }
        ChargeService.request = request;
        isCharging = true;

        // An initial delay of 0 sends the first query at once; later ones follow at 20, 40, 60
        // seconds and so on until disposed.
        disposable = Observable.interval(0L, 20L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Reads the static field, not the argument, so it sends whatever request
                        // is stored at the time of the tick.
                        queryCharge(ChargeService.request, callback);
                    }
                });
        rxManager.add(disposable);
    }

    private void queryCharge(BaseRequest request, final ChargeCallback callback) {
        // Exceptions thrown while building or subscribing are caught here, so one failed tick
        // never reaches the interval and later ticks still run.
        try {
            CommonRxSubscriber<BaseResponse<ChargeSimpleRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeSimpleRes>>(this) {
                @Override
                public void _onStart() throws Exception {

                }

                @Override
                public void _onNext(BaseResponse<ChargeSimpleRes> response) throws Exception {
                    // The state is checked before forwarding, so the response showing that
                    // charging ended still goes to callback and listener after stopCharging has
                    // run.
                    if (response.data.getOrderSimple().getStateId() != OrderStatus.CHARGING.getStatus()) {
                        stopCharging();
                    }
                    lastResponse = response;
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                }

                @Override
                public void _onError(String msg) throws Exception {
                }
            };
            ServiceFactory.getService(272)
                    .getChargeSimple("v2", UserSession.getInstance(ChargeService.this).getAuthorization(),request.prepare())
                    .subscribe(subscriber);
            rxManager.add(subscriber.getDisposable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ChargeCallback listener) throws RemoteException {
        // Ignored unless polling has started, so clients must call this after startCharging; a
        // later call replaces the previous listener.
        if (!isCharging) return;
        ChargeService.listener = listener;
    }

    private void showStopNotification() {
        Intent notifyIntent = new Intent(ChargeService.this, OrderListActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
        // stop, and SINGLE_TOP avoids a second OrderListActivity when one is already on top.
        PendingIntent pendingIntent = PendingIntent.getActivity(ChargeService.this, 13072, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = getResources().getString(R.string.new_notification);
        int iconId = R.mipmap.icon_logo;
        String text = getResources().getString(R.string.notify_charge_stop);
        String ticker = getResources().getString(R.string.notify_charge_stop_content);
        NotificationHelper notificationHelper = new NotificationHelper(ChargeService.this, 4352);
        notificationHelper.show(pendingIntent, iconId, title, text, ticker, true, true, false);
    }

    private static final class ChargeBinder extends com.priridex.aloe.ChargeService.ChargeBinderStub {

        private final WeakReference<ChargeService> serviceRef;

        private ChargeBinder(ChargeService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void sendRequest(BaseRequest request, ChargeCallback callback) throws RemoteException {

        }

        @Override
        public void startCharging(BaseRequest request, ChargeCallback callback) throws RemoteException {
            serviceRef.get().startCharging(request, callback);
        }

        @Override
        public boolean isCharging() throws RemoteException {
            return ChargeService.isCharging;
        }

        @Override
        public void setListener(ChargeCallback callback) throws RemoteException {
            serviceRef.get().setListener(callback);
        }

        @Override
        public void stopCharging(BaseRequest request, ChargeCallback callback) throws RemoteException {
            // The request and callback arguments are ignored; the service's stored state decides
            // what stops.
            serviceRef.get().stopCharging();
        }

        @Override
        public void addListener(ChargeCallbackHolder listener) throws RemoteException {
            // Holders are appended without a duplicate check, so one added twice gets
            // onChargeStopped twice.
            ChargeService.listeners.add(listener);
        }

        @Override
        public String getOrderNo() throws RemoteException {
            // Returns an empty string when nothing was started, the request has no data, or the
            // data is not a ChargeDetailReq.
            if (ChargeService.request == null || ChargeService.request.getData() == null || !(ChargeService.request.getData() instanceof ChargeDetailReq)) {
                return "";
            }
            ChargeDetailReq data = (ChargeDetailReq) ChargeService.request.getData();
            return data.getOrderNo();
        }
    }
}
