/*
 * Checks that the handler created for the main looper is bound to that looper and marks messages
 * sent through it as asynchronous.
 */
package mainthread;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadsTest {
    @Test
    public void createMainHandlerGivesAnAsynchronousHandlerOnTheLooper() {
        Handler handler = MainThreads.INSTANCE.createMainHandler(Looper.getMainLooper());
        Message message = Message.obtain();

        handler.sendMessage(message);

        assertSame(Looper.getMainLooper(), handler.getLooper());
        assertTrue(message.isAsynchronous());
        // Removes the sent message so nothing is left queued on the main looper.
        handler.removeCallbacksAndMessages(null);
    }
}
