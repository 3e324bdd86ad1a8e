/* Part of the backend replacement (stubs/server): one request's data and caller. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One request to an endpoint: the envelope's data and the user its token names (null when none).
 */
class Call {
    final Backend backend;
    final JsonObject data;
    final Store.User user;

    Call(Backend backend, JsonObject data, Store.User user) {
        this.backend = backend;
        this.data = data;
        this.user = user;
    }

    private JsonElement get(String name) {
        JsonElement e = data.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The named member as text, or null. */
    String s(String name) {
        JsonElement e = get(name);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The named string, refused when missing or empty. */
    String need(String name, String what) throws Backend.Refused {
        String v = s(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Backend.Refused(what + "不能为空");
        }
        return v;
    }

    Integer integer(String name) {
        JsonElement e = get(name);
        return e == null || !e.isJsonPrimitive() ? null : (int) e.getAsDouble();
    }

    int i(String name, int def) {
        Integer v = integer(name);
        return v == null ? def : v;
    }

    Double dbl(String name) {
        JsonElement e = get(name);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsDouble();
    }

    double d(String name, double def) {
        Double v = dbl(name);
        return v == null ? def : v;
    }
}
