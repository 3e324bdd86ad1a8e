/*
 * Checks the JSON envelope BaseRequest.toJson builds around a small request: the fixed appId, a
 * timestamp in whole seconds, the wrapped bean under data, and a sign that the test recomputes on
 * its own with SHA-1 and compares with the one sent.
 */
package com.priridex.aloe.bean.request;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priridex.aloe.bean.request.site.LikeComReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The envelope every request goes out in, and its signature as a server checks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRequestTest {

    @Test
    public void envelopeCarriesAppIdSecondsTimestampDataAndItsSign() throws Exception {
        // Seconds are read before the build and again after it, so the envelope's timestamp must
        // fall between the two; a timestamp in milliseconds would be far above the upper bound and
        // fail.
        long before = System.currentTimeMillis() / 1000;
        JsonObject body = JsonParser.parseString(new BaseRequest<>(new LikeComReq("7")).toJson()).getAsJsonObject();

        assertEquals("android-app", body.get("appId").getAsString());
        long timestamp = Long.parseLong(body.get("timestamp").getAsString());
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis() / 1000);
        assertEquals("7", body.getAsJsonObject("data").get("commentId").getAsString());

        // SHA-1, upper-case hex, over the secret, then the fields sorted by name, then the secret.
        String signed = "YOUR_SIGN_SECRET" + "appId" + "android-app" + "data" + "{\"commentId\":\"7\"}"
                + "timestamp" + timestamp + "YOUR_SIGN_SECRET";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            // Two upper-case hex digits for each byte, so the 20-byte digest gives 40 characters;
            // %02X keeps a leading zero and prints a negative byte unsigned, e.g. 10 gives "0A"
            // and -1 gives "FF".
            hex.append(String.format("%02X", b));
        }
        assertEquals(hex.toString(), body.get("sign").getAsString());
    }
}
