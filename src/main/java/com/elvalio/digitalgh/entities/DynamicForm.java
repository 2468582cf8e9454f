/*
 * Serializable description of a form: metadata, a daily fill window, published departments, and
 * its questions in two lists, columns and dynamicColumn. Nested FormItem describes one question
 * and keeps its required flag as a string code with boolean accessors. OptType names the actions a
 * form list can offer.
 */
package com.elvalio.digitalgh.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 动态表单
 */
public class DynamicForm implements Serializable {
    private int id;
    private String name;
    private String comment;
    /**状态编码，如 00 草稿、10 已发布*/
    private String status;
    private String statusValue;
    private String createUser;
    private String createTime;
    private String updateTime;
    /**每日可填报时间段 HH:mm:ss*/
    private String startTime;
    private String endTime;
    /**
     * Read by isFillTimeEnable and written by setFillTimeEnalbe.
     */
    private boolean fillTimeEnable;
    /**已发布的部门id*/
    private List<String> dept;
    /**
     * A separate list from dynamicColumn, and the only one of the two with a setter.
     */
    private List<FormItem> columns;
    /**服务端返回的题目，columns为空时使用*/
    private List<FormItem> dynamicColumn;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isFillTimeEnable() {
        return fillTimeEnable;
    }

    public void setFillTimeEnalbe(boolean fillTimeEnable) {
        this.fillTimeEnable = fillTimeEnable;
    }

    public List<String> getDept() {
        return dept;
    }

    public List<FormItem> getColumns() {
        return columns;
    }

    public void setColumns(List<FormItem> columns) {
        this.columns = columns;
    }

    public List<FormItem> getDynamicColumn() {
        return dynamicColumn;
    }

    /**
     * 表单中的一个题目
     */
    public static class FormItem implements Serializable {
        /**类型：10 问答，20 单选，30 多选，40 图片，50 位置*/
        private String type;
        private String name;
        /**提示；单选、多选时为逗号分隔的选项*/
        private String tip;
        private String example;
        /**"0" 必填，"-1" 选填*/
        private String required;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getExample() {
            return example;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public boolean isRequired() {
            // Only the exact string "0" counts as required; null, "-1" or any other value reads as
            // optional.
            return "0".equals(required);
        }

        public void setRequired(String required) {
            // Stores the code unchecked, so any value other than "0" later reads as not required.
            this.required = required;
        }

        public void setRequired(boolean required) {
            // Maps back to the same codes: true stores "0", so isRequired() returns true, and
            // false stores "-1".
            this.required = required ? "0" : "-1";
        }
    }

    /**
     * 表单列表的操作类型
     */
    public enum OptType {
        /**
         * Declaration order fixes ordinal(): FILL is 0 and STATISTICS is 3, so reordering changes
         * those values.
         */
        FILL, SETTING, NO_ACTION, STATISTICS
    }
}
