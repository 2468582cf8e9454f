/*
 * Read-only record of one employee's daily health report: who, where, temperature, transport,
 * time, states, contact information and outing address, all held as strings.
 */
package com.elvalio.digitalgh.entities;

/**
 * 员工每日健康上报记录
 */
public class DailyHealthInfo {
    private String name;
    private String reportAddress;
    /**
     * Stored as a string, so any numeric check needs parsing by the caller.
     */
    private String temperature;
    private String transportation;
    private String transportationId;
    private String time;
    private String currentState;
    private String healthState;
    private String contactInfo;
    private String outingAddress;

    public String getName() {
        return name;
    }

    public String getReportAddress() {
        return reportAddress;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTransportation() {
        return transportation;
    }

    public String getTransportationId() {
        return transportationId;
    }

    public String getTime() {
        return time;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getHealthState() {
        return healthState;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getOutingAddress() {
        return outingAddress;
    }
}
