package eventloop

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Event loop whose useCount packs two counters: high-word uses in the upper 32 bits and plain uses
 * in the lower 32.
 */
abstract class TaskEventLoop : CoroutineDispatcher() {

    var useCount = 0L
    var shutdownRequested = false
    var taskQueue: ArrayDeque<Runnable>? = null

    fun enqueue(task: Runnable) {
        // The queue is created on first enqueue, so processNextTask returns false until then.
        val queue = taskQueue ?: ArrayDeque<Runnable>()
            .also { taskQueue = it }
        queue.addLast(task)
    }

    fun processNextTask(): Boolean {
        val task = taskQueue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun decrementUseCount(highWord: Boolean) {
        // Removes one use of the kind given; shutdown runs only once the total reaches zero or
        // below and a plain use has been recorded.
        useCount -= if (highWord) HIGH_WORD_USE else 1L
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    // true counts in the high 32 bits, false counts one and allows shutdown on release
    fun incrementUseCount(highWord: Boolean) {
        // Example: one high-word use plus one plain use gives 0x1_00000001.
        useCount += if (highWord) HIGH_WORD_USE else 1L
        if (!highWord) shutdownRequested = true
    }

    open fun shutdown() {}

    companion object {
        private const val HIGH_WORD_USE = 0x00000001_00000000L
    }
}
