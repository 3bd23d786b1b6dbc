/*
 * Holds one mutable string; HomeFragment subscribes to it and reacts to specific message texts.
 */
package com.qy13.express.event;

public class HomeDataEvent {
    private String message;

    public HomeDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
