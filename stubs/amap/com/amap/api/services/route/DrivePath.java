// Stand-in for AMap's com.amap.api.services.route.DrivePath (search SDK).
package com.amap.api.services.route;

import java.util.List;

/**
 * A driving path: its steps.
 */
public class DrivePath {
    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
