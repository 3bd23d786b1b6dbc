/*
 * Holds one mutable string message, set in the constructor and replaceable through the setter.
 */
package com.qy13.express.event;

public class NetWorkChangeEvent {
    private String message;

    public NetWorkChangeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
