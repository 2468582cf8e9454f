/*
 * One company's row of education counts. compareTo ranks rows by their largest count, so rows sort
 * from the smallest peak upward.
 */
package com.elvalio.digitalgh.entities;

/**
 * 企业人员（或党员）学历分布统计，按企业一行
 */
public class EducationOfEmployee implements Comparable<EducationOfEmployee> {
    private String companyName;
    private int doctorNum;
    private int graduateNum;
    private int undegraduateNum;
    private int belowUngraduateNum;
    private int educationOthers;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getDoctorNum() {
        return doctorNum;
    }

    public int getGraduateNum() {
        return graduateNum;
    }

    public int getUndegraduateNum() {
        return undegraduateNum;
    }

    public int getBelowUngraduateNum() {
        return belowUngraduateNum;
    }

    public int getEducationOthers() {
        return educationOthers;
    }

    private int getMaxValue() {
        // Five counts; for example, 1, 4, 12, 9, 0 give 12.
        return Math.max(doctorNum, Math.max(graduateNum, Math.max(undegraduateNum, Math.max(belowUngraduateNum, educationOthers))));
    }

    /**按各项中的最大值升序排列*/
    @Override
    public int compareTo(EducationOfEmployee other) {
        // Integer.compare returns -1, 0 or 1 without subtracting, so large counts cannot overflow.
        return Integer.compare(getMaxValue(), other.getMaxValue());
    }
}
