package com.priridex.aloe.bean.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads Long fields leniently, like DoubleTypeAdapter: JSON null, an empty string or any other
 * value that is no whole number read as 0.
 */
public class LongTypeAdapter extends TypeAdapter<Long> {
    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return 0L;
        }
        try {
            return reader.nextLong();
        } catch (NumberFormatException e) {
            // The unreadable value is still pending in the reader: skip it.
            reader.skipValue();
            return 0L;
        }
    }
}
