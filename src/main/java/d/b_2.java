package d;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Starts coroutine bodies in the global scope: b runs one asynchronously and returns its
 * result to await, c launches one on the given context.
 */
public final class b_2 {

    public static Deferred b(Function2 block) {
        // GlobalScope ties the work to no screen. With no dispatcher in the context, the body runs
        // on Dispatchers.Default.
        return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static Job c(CoroutineContext context, Function2 block) {
        // The caller's context picks the dispatcher. GlobalScope means no screen cancels the job.
        return BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, block);
    }
}
