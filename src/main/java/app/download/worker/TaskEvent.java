package app.download.worker;

public class TaskEvent {
    public int errorCode;
    public String message;
    public int progress;
    public long taskId;

    public TaskEvent(long taskId, int errorCode, String message) {
        this.taskId = taskId;
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public TaskEvent(long taskId, int errorCode, int progress, int total) {
        this.taskId = taskId;
        this.errorCode = errorCode;
        this.progress = progress;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public TaskEvent(long taskId, int errorCode, int progress, long total) {
        this.taskId = taskId;
        this.errorCode = errorCode;
        this.progress = progress;
    }

    public String getMessage() {
        return this.message;
    }

    public TaskEvent(long taskId, int errorCode, int progress, String message) {
        this.taskId = taskId;
        this.errorCode = errorCode;
        this.progress = progress;
        this.message = message;
    }

    public int getProgress() {
        return this.progress;
    }
}
