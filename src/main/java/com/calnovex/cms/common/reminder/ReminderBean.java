package com.calnovex.cms.common.reminder;

/**
 * A live the member asked to be reminded of: its article id, title and start (ms).
 */
public class ReminderBean {
    private int fileId;
    private String title;
    private long alarm;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }
}
