/*
 * Mutable task state: progress, label, key, status, type and a start and end time, each set
 * through its own setter.
 */
package app.reward.model;

public class TaskInfo {
    public int progress;
    public String label;
    public String taskKey;
    /**
     * Start and end times are longs set separately; nothing here checks that the end follows the
     * start.
     */
    public long startTime;
    public int status;
    public long endTime;
    public int type;

    public int getType() {
        return type;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }
}
