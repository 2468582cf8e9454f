/*
 * Plain data holder for one milestone event of a project: what happened and when, who recorded it
 * and from which department, its result, detailed content and status, and its create and update
 * times. Each field is read and written through a matching getter and setter with no checks. Every
 * value except projectCode is a string, so times are stored as given and never parsed here.
 */
package com.elvalio.digitalgh.entities;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class structure. Adding, removing or retyping a field changes that id, and objects serialized
 * before the change can no longer be read.
 */
public class ProjectMilestone implements Serializable {
    private String id;
    /**
     * The only numeric field: it reads 0 when never set, while the string fields read null.
     */
    private int projectCode;
    private String nodeEvent;
    private String nodeTime;
    private String recorder;
    private String recorderDept;
    private String result;
    private String detailedComtent;
    private String createTime;
    private String updateTime;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(int projectCode) {
        this.projectCode = projectCode;
    }

    public String getNodeEvent() {
        return nodeEvent;
    }

    public void setNodeEvent(String nodeEvent) {
        this.nodeEvent = nodeEvent;
    }

    public String getNodeTime() {
        return nodeTime;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getRecorderDept() {
        return recorderDept;
    }

    public void setRecorderDept(String recorderDept) {
        this.recorderDept = recorderDept;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDetailedComtent() {
        return detailedComtent;
    }

    public void setDetailedComtent(String detailedComtent) {
        this.detailedComtent = detailedComtent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; id is quoted but projectCode is not.
        return "{" +
                "id='" + id + '\'' +
                ", projectCode=" + projectCode +
                ", nodeEvent='" + nodeEvent + '\'' +
                ", nodeTime='" + nodeTime + '\'' +
                ", recorder='" + recorder + '\'' +
                ", recorderDept='" + recorderDept + '\'' +
                ", result='" + result + '\'' +
                ", detailedComtent='" + detailedComtent + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
