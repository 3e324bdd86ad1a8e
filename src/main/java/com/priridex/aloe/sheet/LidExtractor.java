package com.priridex.aloe.sheet;

import java.util.Map;

public class LidExtractor {

    /**
     * Returns the content itself if it has no '=', else its "lid" parameter, or "" if that is missing.
     */
    public static String extractLid(String content) {
        // Null content throws inside the try and ends as "". For example "p?lid=42&t=1" gives
        // "42".
        try {
            if (content.lastIndexOf("=") == -1) {
                return content;
            } else {
                Map<String, String> params = QueryParser.parseQuery(content);
                if (params.containsKey("lid")) {
                    return params.get("lid");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
