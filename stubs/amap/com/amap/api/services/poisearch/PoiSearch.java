// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch (search SDK, an online service).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the places of the data file pois.csv beside this class (a few places around Suzhou):
 * a place matches when its name or address holds the keyword and its city holds the query's
 * city. searchPOIAsyn searches on a worker thread and answers on the main thread.
 */
public class PoiSearch {
    /**
     * Result code of a search that ran.
     */
    private static final int CODE_SUCCESS = 1000;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, CODE_SUCCESS);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Lines of pois.csv: id,name,latitude,longitude,address,province,city,business area.
     */
    private PoiResult search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.query.trim().toLowerCase(Locale.ROOT);
        try (InputStream in = PoiSearch.class.getResourceAsStream("pois.csv")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(",", -1);
                if (f.length < 8 || keyword.isEmpty()) {
                    continue;
                }
                boolean named = f[1].toLowerCase(Locale.ROOT).contains(keyword) || f[4].toLowerCase(Locale.ROOT).contains(keyword);
                if (named && f[6].contains(query.city)) {
                    PoiItem item = new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[1], f[4]);
                    item.setProvinceName(f[5]);
                    item.setCityName(f[6]);
                    item.setBusinessArea(f[7]);
                    found.add(item);
                }
            }
        } catch (IOException | RuntimeException e) {
            // no data file: nothing found
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        return new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    /**
     * Keyword, category (not used here) and city of a search, with its page.
     */
    public static class Query {
        private final String query;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query == null ? "" : query;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
