/*
 * Runs tasks one at a time on a single shared background thread, in submission order, and posts
 * optional callbacks to the main thread through one handler; the shorter overloads delegate to the
 * three-argument one.
 */
package com.valremex.plantidentifierapp22.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executors

object MymExecutor {
    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())

    fun execute(runnableBackground: Runnable) {
        execute(null, runnableBackground, null)
    }

    fun execute(runnableBackground: Runnable, runnableAfter: Runnable) {
        execute(null, runnableBackground, runnableAfter)
    }

    fun execute(runnableBefore: Runnable?, runnableBackground: Runnable, runnableAfter: Runnable?) {
        executor.execute {
            if (runnableBefore != null) {
                handler.post(runnableBefore)
            }
            runnableBackground.run()
            if (runnableAfter != null) {
                handler.post(runnableAfter)
            }
        }
    }

    fun <T> execute(callable: Callable<T>): T {
        val future = executor.submit(callable)
        // Blocks the calling thread until the callable has run; a thrown exception surfaces as
        // ExecutionException.
        return future.get()
    }
}
