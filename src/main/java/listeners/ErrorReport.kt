package listeners

import android.content.Context
import app.ui.listeners.ErrorReportSender2

/**
 * Posts one error report and returns true only if the exchange completed; it blocks, so the
 * screens call it inside GlobalScope.async. The post itself is ErrorReportSender2's body.
 */
fun sendErrorReport(context: Context, className: String, message: String?): Boolean =
    ErrorReportSender2(context, className, message.toString(), null).invokeSuspend(Unit) == true
