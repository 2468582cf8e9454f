// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map), which no registry here serves.
package com.baidu.mapapi.map;

public class Overlay {
    private boolean removed;
    private boolean visible = true;

    Overlay() {
    }

    public void remove() {
        // Only flags it; it stays in the map's overlay list.
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
