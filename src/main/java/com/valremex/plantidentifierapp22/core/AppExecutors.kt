/*
 * Holds three executors that callers pick by the kind of work. Disk work goes to a single-thread
 * executor, so those tasks run one at a time in the order they were submitted. Network work goes
 * to AsyncTask's shared pool. Main-thread work is posted to the main looper. The public
 * constructor fills all three. The two-argument constructor leaves network null, which is why
 * networkIO() is nullable.
 */
package com.valremex.plantidentifierapp22.core

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors {
    private val mDiskIO: Executor
    private val mNetworkIO: Executor?
    private val mMainThread: Executor

    private constructor(diskIO: Executor, mainThread: Executor) {
        this.mDiskIO = diskIO
        this.mNetworkIO = null
        this.mMainThread = mainThread
    }

    private constructor(diskIO: Executor, networkIO: Executor, mainThread: Executor) {
        this.mDiskIO = diskIO
        this.mNetworkIO = networkIO
        this.mMainThread = mainThread
    }

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        AsyncTask.THREAD_POOL_EXECUTOR,
        MainThreadExecutor()
    )

    fun diskIO(): Executor {
        return mDiskIO
    }

    fun mainThread(): Executor {
        return mMainThread
    }

    fun networkIO(): Executor? {
        return mNetworkIO
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // post() queues the task, so it runs later even when execute is called on the main
            // thread.
            mainThreadHandler.post(command)
        }
    }
}
