/*
 * Fetches the discovery page address from the server and reshapes the response so that its payload
 * is only the URL string, as MainWebContract.Model requires.
 */
package com.priridex.aloe.ui.main.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.response.site.DiscoverUrlRes;
import com.priridex.aloe.ui.main.contract.MainWebContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 发现模型
 */

public class DiscoveryModel implements MainWebContract.Model {

    @Override
    public Observable<BaseResponse<String>> getUrl(Context context) {
        // The call has no parameters, so the request body is a BaseRequest wrapping an empty
        // Object.
        return ServiceFactory.getService(272)
                .getDiscoverUrl("v2", new BaseRequest(new Object()).prepare())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return toUrlResponse((BaseResponse<DiscoverUrlRes>) o);
                    }

                    public BaseResponse<String> toUrlResponse(
                            BaseResponse<DiscoverUrlRes> response
                    ) throws Exception {
                        // Keeps the server's code and msg unchanged and replaces data with the URL
                        // taken from DiscoverUrlRes; if data is null, getDiscoveryUrl throws, and
                        // the stream ends with an error instead of emitting a response.
                        return new BaseResponse<String>(
                                response.code,
                                response.msg,
                                response.data.getDiscoveryUrl()
                        );
                    }
                })
                .compose(RxSchedulers.<BaseResponse<String>>ioToMain());
    }
}
