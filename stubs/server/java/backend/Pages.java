/* Part of the backend replacement (stubs/server): the pages and files it serves over GET. */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * GET pages/NAME (discovery, help, site shares: HTML from the seed), files/site.png (site photos),
 * files/avatar/USER... (uploaded avatars) and files/update.apk (the update download; answers
 * "Range: bytes=N-" with the rest, unless an If-Range names another version, so a download can
 * resume).
 */
class Pages {

    static final String UPDATE_MODIFIED = "Tue, 01 Dec 2026 08:00:00 GMT";

    static void serve(Backend b, HttpExchange ex, String path) throws IOException {
        JsonObject pages = b.seed.getAsJsonObject("pages");
        if (path.startsWith("/pages/") && pages.has(path.substring(7))) {
            Backend.send(ex, 200, "text/html;charset=UTF-8",
                    pages.get(path.substring(7)).getAsString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/files/site.png")) {
            InputStream in = Pages.class.getResourceAsStream("/backend/site.png");
            Backend.send(ex, 200, "image/png", Backend.readAll(in));
        } else if (path.startsWith("/files/avatar/")) {
            String userId = path.substring(14).split("\\.")[0];
            Store.User u;
            synchronized (b) {
                u = b.store.users.get(userId);
            }
            if (u != null && u.avatarBytes != null) {
                Backend.send(ex, 200, "image/jpeg", u.avatarBytes);
            } else {
                Backend.send(ex, 404, "text/plain", new byte[0]);
            }
        } else if (path.equals("/files/update.apk")) {
            byte[] apk = update(b);
            String range = ex.getRequestHeaders().getFirst("Range");
            String ifRange = ex.getRequestHeaders().getFirst("If-Range");
            int from = range != null && range.matches("bytes=\\d+-.*") ? Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) : -1;
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            ex.getResponseHeaders().set("Last-Modified", UPDATE_MODIFIED);
            if (from >= 0 && from < apk.length && (ifRange == null || ifRange.equals(UPDATE_MODIFIED))) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
                Backend.send(ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, from, apk.length));
            } else {
                Backend.send(ex, 200, "application/vnd.android.package-archive", apk);
            }
        } else {
            Backend.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The update's file: the seed's size of bytes, the same on every request. */
    static byte[] update(Backend b) {
        byte[] apk = new byte[b.seed.getAsJsonObject("update").get("fileSize").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        return apk;
    }
}
