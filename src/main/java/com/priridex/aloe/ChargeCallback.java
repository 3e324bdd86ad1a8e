package com.priridex.aloe;

import android.os.RemoteException;

import com.priridex.aloe.bean.response.charge.ChargeSimpleRes;
import com.priridex.common.basebean.BaseResponse;

/**
 * Per-request callback of the charge monitor binder ({@link ChargeService}): receives each polled
 * state of the charging order.
 */
public interface ChargeCallback {

    void onResponse(BaseResponse<ChargeSimpleRes> response) throws RemoteException;
}
