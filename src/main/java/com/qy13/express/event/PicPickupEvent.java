/*
 * Holds a single mutable string message that the constructor sets and the setter can replace.
 */
package com.qy13.express.event;

public class PicPickupEvent {
    private String message;

    public PicPickupEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
