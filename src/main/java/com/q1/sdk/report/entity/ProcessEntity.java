/*
 * Mutable description of a process: its name, a running flag and an integer state code. All three
 * are set in the constructor and can be changed later through setters. The state value has no
 * meaning assigned to it here.
 */
package com.q1.sdk.report.entity;

public class ProcessEntity {
    private String processName;

    private boolean isRunning;

    private int process_state;

    public ProcessEntity(String processName, boolean isRunning, int process_state) {
        this.processName = processName;
        this.isRunning = isRunning;
        this.process_state = process_state;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Writes the isRunning field; the setter name pairs with the isRunning() getter under the
     * boolean naming convention.
     */
    public void setRunning(boolean running) {
        isRunning = running;
    }

    public int getProcess_state() {
        return process_state;
    }

    public void setProcess_state(int process_state) {
        this.process_state = process_state;
    }
}
