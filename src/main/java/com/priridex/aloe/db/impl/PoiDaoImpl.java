/*
 * Gives PoiDao its record operations from BaseRecordStore, typed to CustomPoi and backed by a new
 * PoiDbHelper for the given Context.
 */
package com.priridex.aloe.db.impl;

import android.content.Context;

import com.priridex.aloe.db.PoiDao;
import com.priridex.aloe.db.PoiDbHelper;
import com.priridex.aloe.bean.po.site.CustomPoi;

public class PoiDaoImpl extends com.priridex.common.data.db.dao.impl.BaseRecordStore<CustomPoi>
        implements PoiDao {

    public PoiDaoImpl(Context context) {
        super(new PoiDbHelper(context), CustomPoi.class);
    }

}
