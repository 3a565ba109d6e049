package com.jallefen.sdk.dlplugin;

/**
 * Offset and label are fixed at construction; only the retry count can change, starting at 0.
 */
public final class Checkpoint
{

    private String label;
    private long offset;
    private int retries;

    public Checkpoint(long offset, String label)
    {
        super();
        retries = 0;
        this.offset = offset;
        this.label = label;
    }

    public final long getOffset()
    {
        return offset;
    }

    /**
     * Returns this so the count can be set in the same expression as construction.
     */
    public final Checkpoint setRetries(int retries)
    {
        this.retries = retries;
        return this;
    }

    public final String getLabel()
    {
        return label;
    }

    public final int getRetries()
    {
        return retries;
    }
}
