/*
 * Holds one mutable string; HomeFragment posts it on EventBus with the unread-reply count as text.
 */
package com.qy13.express.event;

public class BadgeEvent {
    private String message;

    public BadgeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
