/*
 * Holds one company's figures for a report date: operating income, total profit, net profit and
 * net profit parent, all kept as strings. Records are ordered by the largest of those four figures
 * after StringUtils.toAbsFloat converts each one; the company name and report date take no part in
 * the ordering. Each comparison parses all four strings again.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.digitalgh.utils.StringUtils;

public class ProductionAndOperation implements Comparable<ProductionAndOperation>{
    private String companyName;
    private String reportDate;
    private String operatingIncomeTotal;
    private String totalProfit;
    private String netProfit;
    private String netProfitParent;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getOperatingIncomeTotal() {
        return operatingIncomeTotal;
    }

    public void setOperatingIncomeTotal(String operatingIncomeTotal) {
        this.operatingIncomeTotal = operatingIncomeTotal;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public void setNetProfit(String netProfit) {
        this.netProfit = netProfit;
    }

    public String getNetProfitParent() {
        return netProfitParent;
    }

    public void setNetProfitParent(String netProfitParent) {
        this.netProfitParent = netProfitParent;
    }

    /**
     * Package-private, unlike the matching helper in Performance, so code in this package can read
     * the value directly. The running maximum checks netProfitParent before netProfit. For
     * ordinary numbers that order does not change the result: 4, 9, 2 and 6 give 9 either way.
     */
    float getMaxValue() {
        float val1 = StringUtils.toAbsFloat(operatingIncomeTotal);
        float val2 = StringUtils.toAbsFloat(totalProfit);
        float val3 = StringUtils.toAbsFloat(netProfit);
        float val4 = StringUtils.toAbsFloat(netProfitParent);

        if(val1 < val2) {
            val1 = val2;
        }
        if(val1 < val4) {
            val1 = val4;
        }
        if(val1 < val3) {
            val1 = val3;
        }
        return val1;
    }

    @Override
    public String toString() {
        return "{" +
                "companyName='" + companyName + '\'' +
                ", reportDate='" + reportDate + '\'' +
                ", operatingIncomeTotal='" + operatingIncomeTotal + '\'' +
                ", totalProfit='" + totalProfit + '\'' +
                ", netProfit='" + netProfit + '\'' +
                ", netProfitParent='" + netProfitParent + '\'' +
                '}';
    }

    /**
     * Sorts ascending by getMaxValue.
     */
    @Override
    public int compareTo(ProductionAndOperation productionAndOperation) {
        // Equal maxima return 0, so under a stable sort such as Collections.sort those records
        // keep their relative order.
        return Float.compare(getMaxValue(), productionAndOperation.getMaxValue());
    }
}
