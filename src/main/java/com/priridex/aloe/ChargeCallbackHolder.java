package com.priridex.aloe;

import android.os.RemoteException;

/**
 * A listener registered with the charge monitor ({@link ChargeService#registerCallback}); the
 * service tells it when the monitored charge stops.
 */
public class ChargeCallbackHolder {

    /**
     * What a screen implements to hear that the charge changed; true means it has stopped.
     */
    public interface ChargeCallback {
        void onChargeChanged(boolean stopped) throws RemoteException;
    }

    private final ChargeCallback callback;

    public ChargeCallbackHolder(ChargeCallback callback) {
        this.callback = callback;
    }

    public void onChargeStopped(boolean stopped) throws RemoteException {
        callback.onChargeChanged(stopped);
    }
}
