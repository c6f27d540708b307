// Stand-in for the AndroidUtilCode library's (an AAR) MessengerUtils server service: the members
// the code calls.
package com.blankj.utilcode.util;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

public class MessengerUtils$ServerService {
    /** Client messengers by id. */
    public final ConcurrentHashMap<Integer, Messenger> a = new ConcurrentHashMap<>();

    /** Hands a copy of the message to every client. */
    public void a(Message message) {
        for (Messenger client : a.values()) {
            try {
                client.send(Message.obtain(message));
            } catch (RemoteException ignored) {
            }
        }
    }
}
