package com.eltaria.other;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {

    final BackgroundTask owner;

    TaskHandler(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.onPublish((Object[]) msg.obj);
        } else if (msg.what == 2) {
            Object[] result = (Object[]) msg.obj;
            TaskThread thread = (TaskThread) result[1];
            owner.onTaskResult(result[0], thread.getName());
            owner.tasks.remove(thread);
        }
        super.handleMessage(msg);
    }
}
