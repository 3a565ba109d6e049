package com.eltaria.other;

/**
 * Runnable that calls clear on the given TaskRunner when run.
 */
class CacheTaskRunnable implements Runnable {
    final TaskRunner task;

    CacheTaskRunnable(TaskRunner taskRunner) {
        task = taskRunner;
    }

    @Override
    public void run() {
        task.clear();
    }
}
