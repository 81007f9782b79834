/*
 * Mutable bean for one stored task row. Unlike EventDBEntity, it keeps its data as JSON text and
 * its creation time as a string, with no format enforced here.
 */
package com.q1.common.reporter.entity;

/**
 * One row of the task table: a task id with its JSON data and creation time.
 */
public class EventRequest {
    private int id;
    private String taskId;
    private String jsonData;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
