/*
 * Suspends until the given Deferred completes and returns its value. It uses a two-step state
 * machine in label: the first entry starts await, and the resumed entry returns what await
 * produced.
 */
package app.ui.listeners;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

/**
 * A coroutine body that waits for a started error report (an ErrorReportSender run through
 * d.b_2.b) to finish; its result is not used.
 */
public final class ErrorReportAwaiter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Deferred report;
    private int label;

    public ErrorReportAwaiter(Deferred report, Continuation continuation) {
        super(2, continuation);
        this.report = report;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each create gives a fresh instance with the same Deferred and label 0. This lets invoke
        // start a clean run for every scope.
        return new ErrorReportAwaiter(this.report, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportAwaiter) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object previousResult) {
        // If await fails, the resumed entry gets a failure result, and throwOnFailure rethrows its
        // exception to the caller.
        ResultKt.throwOnFailure(previousResult);
        // A label of 1 means this is the resumption after await suspended, so previousResult
        // already holds the awaited value.
        if (this.label != 0) {
            return previousResult;
        }
        this.label = 1;
        return this.report.await(this);
    }
}
