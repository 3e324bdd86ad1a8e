/*
 * Wraps the district list; each Area's id can then filter the site list.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.Area;
import java.util.List;

/**
 * Districts near the user.
 */
public class AreaRes {

    private List<Area> areas;

    public List<Area> getAreas() {
        return areas;
    }
}
