/*
 * Robolectric test that registers itself on the default EventBus and hands
 * FLFirebaseMessagingService two built RemoteMessage objects, one with an article id and one
 * without. Each is expected to come back on the bus as an FLBusMessage, in the order received,
 * with the push's notification attached as its object.
 */
package galrolor.francelive.francelive.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import galrolor.francelive.francelive.utils.FLBusMessage;

@RunWith(RobolectricTestRunner.class)
public class FLFirebaseMessagingServiceTest {

    /**
     * Filled by the bus subscriber below; assertions read it in arrival order.
     */
    private final List<FLBusMessage> received = new ArrayList<>();

    @Subscribe
    public void onBusEventReceived(FLBusMessage message) {
        received.add(message);
    }

    @Before
    public void register() {
        // Registering in @Before and unregistering in @After keeps the process-wide default bus
        // from holding this test instance after it ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The id key is left out entirely when id is null, so the case without an id is a missing key
     * rather than an empty value.
     */
    private static RemoteMessage push(String action, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Actu Marseille");
        bundle.putString("gcm.n.body", "Une info");
        bundle.putString("action", action);
        if (id != null) {
            bundle.putString("id", id);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushesArePostedOnTheBusWithOrWithoutAnArticleId() {
        FLFirebaseMessagingService service = Robolectric.setupService(FLFirebaseMessagingService.class);

        service.onMessageReceived(push("article", "42"));
        service.onMessageReceived(push("info", null));

        assertEquals(2, received.size());
        // The first push gives type 1; its id is passed on as the string "42", and the second
        // push, which had no id key, gives a null id.
        assertEquals(1, received.get(0).getType());
        assertEquals("42", received.get(0).getIdArticle());
        assertEquals("Actu Marseille", ((RemoteMessage.Notification) received.get(0).getObject()).getTitle());
        assertNull(received.get(1).getIdArticle());
        assertEquals("Une info", ((RemoteMessage.Notification) received.get(1).getObject()).getBody());
    }
}
