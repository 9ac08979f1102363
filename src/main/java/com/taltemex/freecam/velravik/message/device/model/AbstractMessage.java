/*
 * Base of the message list items: the message id and its time (UTC milliseconds). Lists sort
 * newest first, so the last item's time is the cursor for the next, older page.
 */
package com.taltemex.freecam.velravik.message.device.model;

public abstract class AbstractMessage implements Comparable<AbstractMessage> {

    private String id;
    private long utcTime;

    public AbstractMessage() {
    }

    public AbstractMessage(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    @Override
    public int compareTo(AbstractMessage other) {
        return Long.compare(other.utcTime, utcTime);
    }
}
