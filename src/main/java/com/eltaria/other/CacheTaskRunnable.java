package com.eltaria.other;

/**
 * Runnable that calls clear on the given ImageCache when run.
 */
class CacheTaskRunnable implements Runnable {
    final ImageCache task;

    CacheTaskRunnable(ImageCache taskRunner) {
        task = taskRunner;
    }

    @Override
    public void run() {
        task.clear();
    }
}
