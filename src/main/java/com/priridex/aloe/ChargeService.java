package com.priridex.aloe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.priridex.aloe.bean.request.BaseRequest;

/**
 * AIDL-style interface of the charge monitor that service.ChargeService returns from onBind. The
 * service runs in the app's own process, so the binder is handed over as it is.
 */
public interface ChargeService extends IInterface {

    void sendRequest(BaseRequest request, ChargeCallback callback) throws RemoteException;

    /**
     * Starts polling the charging order that request carries (a ChargeDetailReq).
     */
    void startCharging(BaseRequest request, ChargeCallback callback) throws RemoteException;

    void stopCharging(BaseRequest request, ChargeCallback callback) throws RemoteException;

    boolean isCharging() throws RemoteException;

    void setListener(ChargeCallback callback) throws RemoteException;

    void addListener(ChargeCallbackHolder listener) throws RemoteException;

    void registerCallback(ChargeCallbackHolder.ChargeCallback callback) throws RemoteException;

    String getOrderNo() throws RemoteException;

    abstract class ChargeBinderStub extends Binder implements ChargeService {

        private static final String DESCRIPTOR = "com.priridex.aloe.ChargeService";

        public ChargeBinderStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ChargeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ChargeService ? (ChargeService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A registered callback is kept as one more listener of the service.
         */
        @Override
        public void registerCallback(ChargeCallbackHolder.ChargeCallback callback) throws RemoteException {
            addListener(new ChargeCallbackHolder(callback));
        }
    }
}
