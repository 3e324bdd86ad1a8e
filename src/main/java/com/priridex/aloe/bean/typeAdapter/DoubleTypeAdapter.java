package com.priridex.aloe.bean.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.priridex.common.utils.DataUtils;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double> {
    @Override public void write(JsonWriter out, Double value) throws IOException{
        out.value(value);
    }

    /**
     * JSON null reads as 0.0 and numbers pass through roundToTwoDecimals. Any failure while
     * reading logs the stack trace, skips the unreadable value and also gives 0.0.
     */
    @Override
    public Double read(JsonReader reader) throws IOException {
        try{
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0.0;
            }
            return round(reader.nextDouble());
        }catch (Exception e){
            e.printStackTrace();
            reader.skipValue();
        }
        return 0.0;
    }

    protected double round(double value) {
        return DataUtils.roundToTwoDecimals(value);
    }

    /**
     * Reads as DoubleTypeAdapter does but keeps every decimal: coordinates name it in @JsonAdapter.
     */
    public static class Exact extends DoubleTypeAdapter {
        @Override
        protected double round(double value) {
            return value;
        }
    }
}
