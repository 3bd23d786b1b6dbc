/*
 * Holds one mutable string message, set when the object is built and changeable through the
 * setter.
 */
package com.qy13.express.event;

public class TmplOperEvent {
    private String message;

    public TmplOperEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
