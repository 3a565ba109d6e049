package com.jallefen.sdk.dlplugin.util.task;

/** A download in the engine's queue. */
public interface Task {
}
