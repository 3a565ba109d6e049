/*
 * Thread factory that names each new thread from one shared atomic counter, so names end in 0, 1,
 * 2 and so on in creation order.
 */
package com.eltaria.other;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 创建计数的线程工厂
 * 
 */
final class ThreadPoolFactory implements ThreadFactory
{
    /**
     * 计数
     */
    private final AtomicInteger m_threadCount = new AtomicInteger();
    @Override
    public final Thread newThread(final Runnable r)
    {
        return new Thread(r, "myThreadPool thread:" + m_threadCount.getAndIncrement());
    }
}
