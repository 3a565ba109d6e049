package com.eltaria.other;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named thread pools; each name gets its own cached pool on first use.
 */
public class TaskScheduler {
	private static final Map pools = new HashMap();

	public static synchronized void submit(String poolName, Runnable task) {
		ExecutorService pool = (ExecutorService) pools.get(poolName);
		if (pool == null) {
			pool = Executors.newCachedThreadPool(new ThreadPoolFactory());
			pools.put(poolName, pool);
		}
		pool.execute(task);
	}
}
