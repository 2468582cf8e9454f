/*
 * One company's row of age-bucket counts. compareTo ranks rows by the largest of the six counts,
 * so sorting puts the company whose fullest bucket is smallest first.
 */
package com.elvalio.digitalgh.entities;

/**
 * 企业人员（或党员）年龄分布统计，按企业一行
 */
public class AgeOfEmployee implements Comparable<AgeOfEmployee> {
    private String companyName;
    private int ageBelow20;
    private int ageBetween20And30;
    private int ageBetween30And40;
    private int ageBetween40And50;
    private int ageUp50;
    private int rangeOthers;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getAgeBelow20() {
        return ageBelow20;
    }

    public int getAgeBetween20And30() {
        return ageBetween20And30;
    }

    public int getAgeBetween30And40() {
        return ageBetween30And40;
    }

    public int getAgeBetween40And50() {
        return ageBetween40And50;
    }

    public int getAgeUp50() {
        return ageUp50;
    }

    public int getRangeOthers() {
        return rangeOthers;
    }

    private int getMaxValue() {
        // Includes rangeOthers; for example, counts 3, 10, 7, 2, 1, 0 give 10.
        return Math.max(ageBelow20, Math.max(ageBetween20And30, Math.max(ageBetween30And40, Math.max(ageBetween40And50, Math.max(ageUp50, rangeOthers)))));
    }

    /**按各项中的最大值升序排列*/
    @Override
    public int compareTo(AgeOfEmployee other) {
        // Rows with equal maxima compare as 0 and keep their relative order under List.sort, which
        // is stable.
        return Integer.compare(getMaxValue(), other.getMaxValue());
    }
}
