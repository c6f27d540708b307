// Stand-in for the AndroidUtilCode library (com.blankj:utilcodex, an AAR): MessengerUtils' table of
// message subscribers by key, and its server service's client table and send. The library keeps
// these members to itself; they are public here for app.floatmenu.FloatMenuHandler.
package com.blankj.utilcode.util;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessengerUtils {
    public static final Map<String, Object> subscribers = new ConcurrentHashMap<>();

    public static class ServerService {
        /** Client messengers by id. */
        public final ConcurrentHashMap<Integer, Messenger> mClientMap = new ConcurrentHashMap<>();

        /** Hands a copy of the message to every client. */
        public void sendMsg2Client(Message message) {
            for (Messenger client : mClientMap.values()) {
                try {
                    client.send(Message.obtain(message));
                } catch (RemoteException ignored) {
                }
            }
        }
    }
}
