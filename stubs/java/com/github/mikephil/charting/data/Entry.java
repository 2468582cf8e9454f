// Stand-in for MPAndroidChart's Entry: one x/y value pair.
package com.github.mikephil.charting.data;

public class Entry {
    private float mX, mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    /**
     * Package-private here; public in the library.
     */
    void setX(float x) { mX = x; }
}
