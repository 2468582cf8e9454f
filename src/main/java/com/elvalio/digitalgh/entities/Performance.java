/*
 * Holds one company's turnover figures for a year, with the total, the year and each of the four
 * quarters kept as strings, plus ids that link the record to a company. Records are ordered by the
 * largest of the four quarter figures after StringUtils.toAbsFloat converts each one; the total
 * and the year take no part in the ordering. The strings are parsed again on every comparison, so
 * changing a quarter after sorting can leave a sorted list out of order.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.digitalgh.utils.StringUtils;

public class Performance implements Comparable<Performance>{
    private int id;
    private int companyId;
    private String companyName;
    private String total;
    private String year;
    private String firstQuarterTurnover;
    private String secondQuarterTurnover;
    private String thirdQuarterTurnover;
    private String fourthQuarterTurnover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFirstQuarterTurnover() {
        return firstQuarterTurnover;
    }

    public void setFirstQuarterTurnover(String firstQuarterTurnover) {
        this.firstQuarterTurnover = firstQuarterTurnover;
    }

    public String getSecondQuarterTurnover() {
        return secondQuarterTurnover;
    }

    public void setSecondQuarterTurnover(String secondQuarterTurnover) {
        this.secondQuarterTurnover = secondQuarterTurnover;
    }

    public String getThirdQuarterTurnover() {
        return thirdQuarterTurnover;
    }

    public void setThirdQuarterTurnover(String thirdQuarterTurnover) {
        this.thirdQuarterTurnover = thirdQuarterTurnover;
    }

    public String getFourthQuarterTurnover() {
        return fourthQuarterTurnover;
    }

    public void setFourthQuarterTurnover(String fourthQuarterTurnover) {
        this.fourthQuarterTurnover = fourthQuarterTurnover;
    }

    /**
     * Returns the largest of the four converted quarter values by carrying a running maximum
     * through three checks. If toAbsFloat yields 3, 7, 5 and 1, val becomes 7 at the second check
     * and stays there. Equal values leave val unchanged, so the result is the same whichever
     * quarter holds the maximum.
     */
    private float getMaxAbsValue() {
        float val = StringUtils.toAbsFloat(firstQuarterTurnover);
        float val2 = StringUtils.toAbsFloat(secondQuarterTurnover);
        float val3 = StringUtils.toAbsFloat(thirdQuarterTurnover);
        float val4 = StringUtils.toAbsFloat(fourthQuarterTurnover);
        if(val < val2) {
            val = val2;
        }
        if(val < val3) {
            val = val3;
        }
        if(val < val4) {
            val = val4;
        }
        return val;
    }

	@Override
	public String toString() {
		// Builds a brace-wrapped list of name=value pairs. companyId is written inside quotes even
		// though it is an int, and null strings print as null.
		return "{" +
				"id=" + id +
				", companyId='" + companyId + '\'' +
				", companyName='" + companyName + '\'' +
				", total='" + total + '\'' +
				", year='" + year + '\'' +
				", firstQuarterTurnover='" + firstQuarterTurnover + '\'' +
				", secondQuarterTurnover='" + secondQuarterTurnover + '\'' +
				", thirdQuarterTurnover='" + thirdQuarterTurnover + '\'' +
				", fourthQuarterTurnover='" + fourthQuarterTurnover + '\'' +
				'}';
	}

    /**
     * Sorts ascending by getMaxAbsValue.
     */
    @Override
    public int compareTo(Performance performance) {
        // Two records with equal maxima return 0 here even though equals is not overridden, so a
        // sorted set or map keyed by this order treats them as one entry.
        return Float.compare(getMaxAbsValue(), performance.getMaxAbsValue());
    }
}
