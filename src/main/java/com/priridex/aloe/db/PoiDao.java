package com.priridex.aloe.db;

import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.common.store.RecordStore;

/**
 * 数据存储接口
 */
public interface PoiDao extends RecordStore<CustomPoi> {


}
