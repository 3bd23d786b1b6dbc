/*
 * Holds a single mutable string message, given at construction and replaceable afterwards through
 * the setter.
 */
package com.qy13.express.event;

public class SelectTmplEvent {
    private String message;

    public SelectTmplEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
