/*
 * Creates a coroutine dispatcher once, at class initialization, that runs on the main looper
 * through an asynchronous Handler. The dispatcher is null when that creation throws.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreads {
    @Volatile
    private var choreographer: android.view.Choreographer? = null

    @JvmField
    val dispatcher: HandlerDispatcher?

    /**
     * Builds the main-thread dispatcher; any Throwable is wrapped by Result.failure instead of
     * breaking class init.
     */
    init {
        // Typed Any because it holds either the dispatcher or a Result.failure, which the next
        // statement maps to null.
        val result: Any = try {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        } catch (e: Throwable) {
            Result.failure<HandlerDispatcher>(e)
        }
        // a failed creation leaves no dispatcher
        dispatcher = (if (result is Result<*> && result.isFailure) null else result) as HandlerDispatcher?
    }

    fun createMainHandler(looper: Looper): Handler {

        // From API 28, Handler.createAsync exists and is reached here by reflection; below that
        // level, the hidden three-argument constructor is tried with async set to true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class
                     .java
                     .getDeclaredMethod("createAsync", Looper::class.java)
                     .invoke(null, looper) as Handler
        } else try {
                   val constructor = Handler::class.java.getDeclaredConstructor(
                           Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                   // Only a missing constructor falls back to a plain Handler; other reflection
                   // errors propagate to the init block's catch and leave dispatcher null.
                   constructor.newInstance(
                           looper,
                           null,
                           true
                   ) as Handler
              } catch (e: NoSuchMethodException) {
                   // Hidden constructor absent. Fall back to non-async constructor.
                   Handler(looper)
        }
    }
}
