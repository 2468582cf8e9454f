/*
 * One company's row of gender counts, ordered by the largest of the three counts.
 */
package com.elvalio.digitalgh.entities;

/**
 * 企业人员（或党员）性别统计，按企业一行
 */
public class GenderOfEmployee implements Comparable<GenderOfEmployee> {
    private String companyName;
    private int male;
    private int female;
    private int others;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getMale() {
        return male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public int getFemale() {
        return female;
    }

    public void setFemale(int female) {
        this.female = female;
    }

    public int getOthers() {
        return others;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    private float getMaxValue() {
        // The int maximum is widened to float; for example, 30, 45, 0 give 45.0. Counts up to
        // 16,777,216 convert exactly.
        return Math.max(male, Math.max(female, others));
    }

    /**按各项中的最大值升序排列*/
    @Override
    public int compareTo(GenderOfEmployee other) {
        // Float.compare gives the same order as comparing the counts while they stay in that exact
        // range.
        return Float.compare(getMaxValue(), other.getMaxValue());
    }
}
