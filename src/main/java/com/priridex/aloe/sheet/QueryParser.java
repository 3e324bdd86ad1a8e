package com.priridex.aloe.sheet;

import java.util.HashMap;
import java.util.Map;

public class QueryParser {

    /**
     * Splits the part after '?' into key/value pairs.
     */
    public static Map<String, String> parseQuery(String queryString) {
        Map<String, String> query_pairs = new HashMap<String, String>();
        // With no '?', indexOf gives -1, so the whole string is parsed. For example "x?a=1&b=2"
        // gives {a=1, b=2}.
        String query = queryString.substring(queryString.indexOf("?") + 1);
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] pair_ = pair.split("=");
            // A pair lacking a value is skipped, and a repeated key
            // keeps its last value.
            if (pair_.length < 2) {
                continue;
            }
            query_pairs.put(pair_[0], pair_[1]);
        }
        return query_pairs;
    }
}
