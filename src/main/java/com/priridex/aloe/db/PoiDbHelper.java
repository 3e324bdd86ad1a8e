/*
 * Opens the example_app.db database through EntityDbHelper at schema version 3, with CustomPoi
 * registered as its only entity class.
 */
package com.priridex.aloe.db;

import android.content.Context;

import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.common.data.db.helper.EntityDbHelper;

public class PoiDbHelper extends EntityDbHelper {

    private static final Class<?>[] entityClasses = {CustomPoi.class};
    private static final int version = 3;

    public PoiDbHelper(Context context) {
        super(context, "example_app.db", null, version, entityClasses);
    }
}
