/*
 * Mutable event object carrying a sign's name and numeric ID, set through the constructor and
 * changeable afterwards through setters.
 */
package com.qy13.express.event;

public class SelectSignEvent {

    private String signName;
    private int signID;

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public int getSignID() {
        return signID;
    }

    public void setSignID(int signID) {
        this.signID = signID;
    }

    /**
     * This is the only constructor, so every instance starts with both values given.
     */
    public SelectSignEvent(String signName, int signID) {
        this.signName = signName;
        this.signID = signID;
    }
}
