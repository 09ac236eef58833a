package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.n_2

object MainThreads {
    @Volatile
    private var choreographer: android.view.Choreographer? = null

    /**
     * Builds the main-thread dispatcher; any Throwable is wrapped by n_2.c instead of breaking
     * class init.
     */
    init {
        val result: Any = try {
            HandlerContext(createMainHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            n_2.c(e)
        }
        // a failed creation leaves no dispatcher
        val dispatcher = (if (result is outcome.Outcome.Failure) null else result) as HandlerDispatcher?
    }

    fun createMainHandler(looper: Looper): Handler {

        // API 28 and up expose Handler.createAsync, reached here by reflection.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class
                     .java
                     .getDeclaredMethod("createAsync", Looper::class.java)
                     .invoke(null, looper) as Handler
        } else try {
                   // Below API 28 the async handler comes from the hidden (Looper, Callback,
                   // Boolean) constructor; true marks messages as asynchronous.
                   val constructor = Handler::class.java.getDeclaredConstructor(
                           Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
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
