// Stand-in for the Baidu map SDK's DotOptions (com.baidu.mapapi.map), which no registry here serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class DotOptions extends OverlayOptions {
    private LatLng center;
    private int color;

    public DotOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public DotOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay create() {
        // A plain Overlay; the SDK returns a Dot.
        return new Overlay();
    }
}
