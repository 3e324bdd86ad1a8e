/*
 * Carries a server reply's integer code, message and payload, and can be turned into JSON or
 * passed through a Parcel. The success, systemError and sessionError checks each compare code with
 * one fixed value. CREATOR and the Parcel constructor read fields back in the same order that
 * writeToParcel writes them.
 */
package com.priridex.common.basebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Server reply envelope where code 0 means success. In a Parcel, data is kept only when it is
 * Serializable; otherwise null is written in its place.
 */
public class BaseResponse<T> implements Parcelable, Serializable {
    public int code;
    public String msg;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public BaseResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // The cast to T is unchecked, so a payload of another type only fails where the caller
        // uses it as T.
        data = (T) in.readSerializable();
    }

    public boolean success() {
        return 0 == code;
    }

    /**
     * True only when code is -1; any other non-zero code is neither success nor this case.
     */
    public boolean systemError() {
        return -1 == code;
    }

    public boolean sessionError() {
        return 4002 == code;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public String toJson() {
        // A new Gson instance is built on each call; code, msg and data are written, and under
        // Gson's defaults null fields are left out.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, String, Serializable must match the Parcel constructor, or fields are
        // read back shifted.
        dest.writeInt(code);
        dest.writeString(msg);

        // Example: a String payload comes back intact, while a payload that is not Serializable is
        // read back as null.
        if (data instanceof Serializable)
            dest.writeSerializable((Serializable) data);
        else
            dest.writeSerializable(null);
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
