/*
 * FIFO queue of pending Task objects owned by a DownloadManager. enqueue, removeItem, getAt and
 * size all lock on this queue, and takeNext polls under the same lock. takeNext reads
 * owner.runningTasks without that lock and sleeps one second between attempts.
 */
package com.jallefen.sdk.dlplugin;

import com.jallefen.sdk.dlplugin.util.task.Task;

import java.util.LinkedList;
import java.util.Queue;

final class TaskQueue
{

    final  DownloadManager owner;
    private Queue  pending;

    public TaskQueue(DownloadManager downloadmanager)
    {
        owner = downloadmanager;
        pending = new LinkedList();
    }

    /**
     * Blocks until owner.runningTasks holds fewer than 3 entries and an item is pending, checking
     * once a second; never returns null.
     */
    public final Task takeNext()
    {
        do
        {
            if(owner.runningTasks.size() < 3)
            {
                Task task;
                synchronized(this)
                {
                    // poll removes the head, so a returned task is no longer pending.
                    task = (Task)pending.poll();
                }
                if(task != null)
                    return task;
            }
            try
            {
                Thread.sleep(1000L);
            }
            catch(InterruptedException interruptedexception)
            {
                // An interrupt is printed and the wait loop simply continues.
                interruptedexception.printStackTrace();
            }
        } while(true);
    }

    public final synchronized Task getAt(int i)
    {
        // Indices at or past size give null; a negative index makes LinkedList.get throw.
        if(i >= size())
            return null;
        else
            return (Task)((LinkedList) pending).get(i);
    }

    public final synchronized void enqueue(Task downloadtask)
    {
        pending.offer(downloadtask);
    }

    public final synchronized int size()
    {
        return pending.size();
    }

    public final synchronized boolean removeItem(Task downloadtask)
    {
        // Removes the first equal element; returns false when it was not queued.
        return pending.remove(downloadtask);
    }
}
