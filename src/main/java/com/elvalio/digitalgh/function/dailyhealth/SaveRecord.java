/*
 * Mutable pair of a submitted flag and a time kept as a long; a new instance is unsaved with time
 * 0, and no unit for the time is fixed here.
 */
package com.elvalio.digitalgh.function.dailyhealth;

/**
 * 每日健康信息提交记录：是否已提交及提交时间
 */
public class SaveRecord {
    private boolean saved;
    private long time;

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
