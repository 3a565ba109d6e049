package com.eltaria.other;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Message code 1 is sent by dispatchStart with its arguments. Code 2 is sent by Worker with a
 * result and its thread.
 */
public abstract class BackgroundTask
{

	private final int runMessage = 1;
	private final int resultMessage = 2;
	ConcurrentLinkedQueue tasks;
	Handler handler;

	@SuppressWarnings("unchecked")
	public BackgroundTask()
	{
		tasks = new ConcurrentLinkedQueue();;
		handler = new TaskHandler(this);
	}

	private TaskThread findTask(String s)
	{
		// The lock keeps this scan from interleaving with other code that locks the same queue.
		// The queue's iterator also tolerates concurrent adds.
		synchronized (tasks)
		{
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();)
			{
				TaskThread taskthread = (TaskThread) iterator.next();
				if (taskthread.getName() != null && taskthread.getName().equals(s))
					return taskthread;
			}

		}
		return null;
	}

	public abstract Object runInBackground(Object... aobj);

	/**
	 * Submits the task to the pool under the given name, or a generated one
	 * when name is null, and returns that name. Unless exclusive is set,
	 * nothing is submitted while a task of that name is already queued.
	 * @param name
	 * @param exclusive
	 * @param aobj
	 */
	public final String execute(String name, boolean exclusive, Object... aobj)
	{
		// onStart runs on the calling thread before submission, even when nothing ends up
		// submitted.
		onStart();
		Worker worker = new Worker(this);
		if (name == null){
			// A null name is replaced by the new worker's hash code, and that name is what the
			// caller gets back.
			name = String.valueOf(worker.hashCode());
		}
		if (!exclusive)
			try{
				if (findTask(name) == null){
					TaskThread taskthread = TaskPool.getInstance().submit(worker, aobj);
					taskthread.setName(name);
					tasks.add(taskthread);
				}
			}
			catch(Exception exception)
			{
				// A failed submit is only printed. The name is still returned, but no task is
				// queued under it.
				exception.printStackTrace();
			}
		else
		{
			try{
				TaskThread taskthread1 = TaskPool.getInstance().submit(worker, aobj);
				taskthread1.setName(name);
				tasks.add(taskthread1);
			}
			catch(Exception exception1)
			{
				exception1.printStackTrace();
			}
		}
		return name;
	}

	public void onTaskResult(Object obj, String str)
	{
	}

	public final String executeNew()
	{
		// exclusive is true, so this always submits, under a generated name and with no arguments.
		return execute(null, true, new Object[0]);
	}

	public final void dispatchStart(Object... aobj)
	{
		Message message = handler.obtainMessage();
		message.what = runMessage;
		message.obj = aobj;
		message.sendToTarget();
	}

	public void onStart()
	{
	}

	public void onPublish(Object aobj[])
	{
	}
}
