// Stand-in for MPAndroidChart's BarData: bar data sets with a common bar width, laid out in groups.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        for (BarDataSet set : dataSets) addDataSet(set);
    }

    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }

    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (mBarWidth + barSpace) + groupSpace;
    }

    // entry i of every set goes into group i, which starts at fromX + i * group width
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // There is no check for fewer than two sets here; the library throws.
        int groups = 0;
        for (BarDataSet set : mDataSets) groups = Math.max(groups, set.getEntryCount());
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * getGroupWidth(groupSpace, barSpace) + (groupSpace + barSpace + mBarWidth) / 2f;
            for (BarDataSet set : mDataSets) {
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x);
                x += mBarWidth + barSpace;
            }
        }
    }
}
