package com.telvitia.android.push;

/** A report job of the push service; jobs record their results one at a time, under lock. */
abstract class PushWorker implements Runnable {
	static final Object lock = new Object();
}
