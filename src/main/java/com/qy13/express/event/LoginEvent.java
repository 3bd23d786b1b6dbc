/*
 * Holds one mutable string; HomeFragment posts it after saving a refreshed user.
 */
package com.qy13.express.event;

public class LoginEvent {
    private String message;

    public LoginEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
