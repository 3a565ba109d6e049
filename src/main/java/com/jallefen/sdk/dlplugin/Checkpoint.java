package com.jallefen.sdk.dlplugin;

/**
 * Task id and url are fixed at construction; only the state (1 running, 2 paused) can change,
 * starting at 0.
 */
public final class Checkpoint
{

    private String url;
    private long taskId;
    private int state;

    public Checkpoint(long taskId, String url)
    {
        super();
        state = 0;
        this.taskId = taskId;
        this.url = url;
    }

    public final long getTaskId()
    {
        return taskId;
    }

    /**
     * Returns this so the state can be set in the same expression as construction.
     */
    public final Checkpoint setState(int state)
    {
        this.state = state;
        return this;
    }

    public final String getUrl()
    {
        return url;
    }

    public final int getState()
    {
        return state;
    }
}
