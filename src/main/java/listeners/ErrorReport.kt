package listeners

import android.content.Context
import app.ui.listeners.ErrorReportSender

/**
 * Posts one error report and returns true only if the exchange completed; it blocks, so the
 * screens call it inside GlobalScope.async. The post itself is ErrorReportSender's body.
 */
fun sendErrorReport(context: Context, className: String, message: String?): Boolean =
    ErrorReportSender(context, className, message.toString(), null).invokeSuspend(Unit) == true
