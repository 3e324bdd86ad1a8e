// Stand-in for AMap's com.amap.api.services.route.DrivePath (search SDK).
package com.amap.api.services.route;

import java.util.List;

/**
 * A driving path: its steps, length in metres and time in seconds.
 */
public class DrivePath {
    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;

    DrivePath(List<DriveStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
