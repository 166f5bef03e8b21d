/*
 * Sends an empty message on the shared MessageBus, first with no listener and then with one
 * listener. The main looper is drained after each send. The test checks that only the second
 * message's what value reached the listener.
 */
package ads.core.data.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageBusTest {
    @Test
    public void deliversMessagesToItsListenersAndNeedsNone() {
        MessageBus bus = MessageBus.getInstance();
        // A send with no listeners must not throw, and the message must not be kept for a listener
        // added later.
        bus.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> received = new ArrayList<>();
        MessageBus.Listener listener = msg -> received.add(msg.what);
        bus.listeners.add(listener);
        bus.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The bus is a singleton, so the listener is removed to leave it as it was for other
        // tests.
        bus.listeners.remove(listener);
        assertEquals(List.of(2), received);
    }
}
