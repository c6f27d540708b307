/*
 * Thin static wrappers over notification messaging-style, person and action builders and over one
 * window layout flag. They let callers reach these platform APIs through a single class, and each
 * call changes or returns exactly the object it names.
 */
package app.compat;

import android.app.Notification;
import android.app.Person;
import android.view.WindowManager;

public abstract class NotificationHelper {

    public static Notification.MessagingStyle.Message newMessage(CharSequence text, long timestamp, Person sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }


    public static Notification.MessagingStyle newMessagingStyle(Person user) {
        return new Notification.MessagingStyle(user);
    }


    public static Person.Builder newPersonBuilder() {
        return new Person.Builder();
    }


    /**
     * The value is expected to be one of Notification.Action's SEMANTIC_ACTION constants.
     */
    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }


    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static void setGroupConversation(Notification.MessagingStyle messagingStyle, boolean isGroupConversation) {
        messagingStyle.setGroupConversation(isGroupConversation);
    }


    /**
     * Lets the window draw into a display cutout along the short edges of the screen.
     */
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Only the cutout mode is set; no other field of the params changes.
     */
    public static void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        setCutoutModeShortEdges(layoutParams);
    }
}
