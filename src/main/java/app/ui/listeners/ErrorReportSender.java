/*
 * Sends an error report as a URL-encoded form body and returns true if the request was sent and a
 * response stream opened, false otherwise. The fields go in a fixed order: app name, class name,
 * error text, device brand, model and API level, joined with "&". It runs as a suspending block,
 * and a caller awaits its Boolean result.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Build;

import com.elrotor.night.city.photo.frames.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.elrotor.night.city.photo.frames.ErrorReport$send$result$1", f = "ErrorReport.kt", l = {}, m = "invokeSuspend")
public final class ErrorReportSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String errorMessage;
    public final String className;

    // className comes before errorMessage in the parameter list, which is the reverse of the field
    // order. Callers must pass them in this order.
    public ErrorReportSender(Context context, String className, String errorMessage, Continuation<? super ErrorReportSender> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.className = className;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorReportSender(this.context, this.className, this.errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportSender) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object previousResult) {
        ResultKt.throwOnFailure(previousResult);
        boolean result = false;
        try {
            // Every key and value is encoded as UTF-8, so spaces, "&" or "=" inside a message
            // can't split a pair. For example, "a b&c" becomes "a+b%26c".
            String data = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(this.context.getResources().getString(R.string.app_name), "UTF-8");
            String data2 = data + "&" + URLEncoder.encode("ClassName", "UTF-8") + "=" + URLEncoder.encode(this.className, "UTF-8");
            String data3 = data2 + "&" + URLEncoder.encode("Error", "UTF-8") + "=" + URLEncoder.encode(this.errorMessage, "UTF-8");
            String data4 = data3 + "&" + URLEncoder.encode("Brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            String data5 = data4 + "&" + URLEncoder.encode("Model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            String data6 = data5 + "&" + URLEncoder.encode("ApiLevel", "UTF-8") + "=" + URLEncoder.encode("" + Build.VERSION.SDK_INT, "UTF-8");
            URLConnection connection = new URL(AppHelper.endpoint("https://examplestudio.example/rkr/error.php")).openConnection();
            // Turning on output makes the connection send a body. For an HTTP URL, this makes the
            // request a POST.
            connection.setDoOutput(true);
            // The writer uses the default charset, which is harmless here because URL-encoded text
            // is pure ASCII.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(data6);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening the input stream makes the request complete; the response body is never
            // read, and the stream is closed at once.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            result = true;
        } catch (Exception e) {
        }
        // Any exception leaves result false and is not rethrown. This covers a failed resource
        // lookup, a malformed address and a network error alike.
        return result;
    }
}
