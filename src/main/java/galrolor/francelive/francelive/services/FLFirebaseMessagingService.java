/*
 * Receives Firebase Cloud Messaging callbacks and reposts notification messages on the default
 * EventBus as FLBusMessage events with code 1. A message whose data has action "article" and a
 * non-empty id is posted with that id; any other notification is posted without one. Data-only
 * messages post nothing, and new tokens are only logged.
 */
package galrolor.francelive.francelive.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import galrolor.francelive.francelive.utils.FLBusMessage;

public class FLFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only messages carrying a notification are forwarded on the bus.
        if (remoteMessage.getNotification() != null) {
            String action = "";
            String id = "";
            // Missing keys keep the empty defaults. For example, data {action: video} leaves
            // action as "video" and id empty, so the plain message without an id is posted.
            for (Map.Entry<String,String> e : remoteMessage.getData().entrySet()){
                if (e.getKey().contentEquals("action")) {
                    action = e.getValue();
                } else if (e.getKey().contentEquals("id")) {
                    id = e.getValue();
                }
            }
            if (action.contentEquals("article") && id.length() > 0) {
                EventBus.getDefault().post(new FLBusMessage(1, remoteMessage.getNotification(), id));
            } else {
                EventBus.getDefault().post(new FLBusMessage(1, remoteMessage.getNotification()));
            }
        }

    }

    // called each time FCM generate a new token
    @Override
    public void onNewToken(String token) {
        Log.d("Notifications", "Refreshed token: " + token);
    }
}
