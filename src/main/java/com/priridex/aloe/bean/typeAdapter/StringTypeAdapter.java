/*
 * Gson TypeAdapter for String that turns JSON null and empty strings into the placeholder "- -",
 * keeps numbers and property names as text, and writes values back unchanged.
 */
package com.priridex.aloe.bean.typeAdapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "- -";
        }else if(reader.peek() == JsonToken.STRING){
            String result = reader.nextString();
            if(TextUtils.isEmpty(result)){
                return "- -";
            }else{
                return result;
            }
        }else if(reader.peek() == JsonToken.NUMBER){
            // nextString on a NUMBER token returns the number as text without converting it to a
            // numeric type.
            return reader.nextString();
        }else if(reader.peek() == JsonToken.NAME){
            return reader.nextName()+"";
        }else{
            // Booleans, arrays and objects end here: the whole value is consumed so the reader
            // stays in step, and the result is an empty string, not the placeholder.
            reader.skipValue();
            return "";
        }
    }
}
