/*
 * Wraps a payload with an app id, a timestamp in seconds and a signature, and turns it into JSON
 * for an OkHttp request body or writes it to a Parcel. toJson and prepare store a fresh timestamp
 * first and then the sign, since the sign is computed from the stored timestamp. requestBody calls
 * toJson on each write, so every body sent is stamped and signed again.
 */
package com.priridex.aloe.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.priridex.common.utils.SignUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class BaseRequest<T>  implements Parcelable, Serializable {

    private String appId = "android-app";
    private String timestamp;
    private String sign;
    private T data;


    public BaseRequest() {
    }

    protected BaseRequest(Parcel in) {
        appId = in.readString();
        timestamp = in.readString();
        sign = in.readString();
        data = (T) in.readSerializable();
    }

    public BaseRequest(T data) {
        this.data = data;
    }

    public static final Creator<BaseRequest> CREATOR = new Creator<BaseRequest>() {
        @Override
        public BaseRequest createFromParcel(Parcel in) {
            return new BaseRequest(in);
        }

        @Override
        public BaseRequest[] newArray(int size) {
            return new BaseRequest[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Returns a newly computed value, not the stored field; the field changes only through
     * setTimestamp, toJson or prepare.
     */
    public String getTimestamp() {
        return initTimeStamp();
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Computed on each call from appId, the stored timestamp and data, so calling it before toJson
     * or prepare signs a null or older timestamp.
     */
    public String getSign() {
        return initSign();
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String toJson(){
        this.timestamp = getTimestamp();
        this.sign = getSign();
        return new Gson().toJson(this);
    }

    public BaseRequest prepare(){
        this.timestamp = getTimestamp();
        this.sign = getSign();
        return this;
    }

    public RequestBody requestBody() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/json");
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                bufferedSink.write(toJson().getBytes());
                bufferedSink.flush();
                bufferedSink.close();
            }
        };
    }

    public String initTimeStamp() {
        // Whole seconds as a decimal string: 12345 ms gives "12".
        return "" + System.currentTimeMillis() / 1000;
    }

    public String initSign() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", this.appId);
        params.put("timestamp", this.timestamp);
        // The payload is signed as its Gson JSON text; a null payload becomes the text null.
        params.put("data", new Gson().toJson(this.data));
        return SignUtils.signMap(params, "YOUR_SIGN_SECRET");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appId);
        parcel.writeString(timestamp);
        parcel.writeString(sign);
        if(data instanceof Serializable){
            parcel.writeSerializable((Serializable) data);
        } else {
            parcel.writeSerializable(null);
        }
    }
}
