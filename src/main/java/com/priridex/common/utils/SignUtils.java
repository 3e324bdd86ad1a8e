/*
 * Signs a string map. Sorted key/value pairs are concatenated between two copies of appKey, hashed
 * with SHA-1, and written out as uppercase hex.
 */
package com.priridex.common.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {
    private static String CHARSET = "UTF-8";

    public static String signMap(Map<String, String> param,String appKey) {
        return signMapExcluding(param,null,appKey);
    }

    public static String signMapExcluding(Map<String, String> param, List<String> excludeKeys,String appKey) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Keys are copied into a new list, so removing excluded ones leaves param unchanged.
            List<String> keys = new ArrayList<String>(param.size());
            keys.addAll(param.keySet());
            if(excludeKeys != null && excludeKeys.size() > 0) {
                for(String key : excludeKeys) {
                    keys.remove(key);
                }
            }
            // Natural String order is case-sensitive, so "B" sorts before "a".
            Collections.sort(keys);
            stringBuilder.append(appKey);
            for (String key: keys) {
                // For example, {b=2, a=1} with appKey K hashes "Ka1b2K". A null value is appended
                // as the text "null".
                stringBuilder.append(key).append(param.get(key));
            }
            stringBuilder.append(appKey);
            // SHA-1 gives 20 bytes, so the signature is always 40 hex characters.
            return toHexString(sha1Bytes(stringBuilder.toString()));
        } catch (IOException e) {
            // A missing charset or digest algorithm reaches the caller as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static byte[] sha1Bytes(String source) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = source.getBytes(CHARSET);
            return md.digest(bytes);
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.getMessage());
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int i;
        for (i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(255 & bytes[i]);
            if (hex.length() == 1) {
                builder.append("0");
            }
            builder.append(hex.toUpperCase());
        }
        return builder.toString();
    }
}
