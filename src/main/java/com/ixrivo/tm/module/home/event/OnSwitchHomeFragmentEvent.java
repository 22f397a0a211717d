/*
 * Event object carrying a position and an optional sub-position. Both fields stay mutable through
 * setters after construction.
 */
package com.ixrivo.tm.module.home.event;

public class OnSwitchHomeFragmentEvent {

    private int position;
    private int subPosition;

    /**
     * With this constructor, subPosition keeps Java's default of 0.
     */
    public OnSwitchHomeFragmentEvent(int position) {
        this.position = position;
    }

    public OnSwitchHomeFragmentEvent(int position, int subPosition) {
        this.position = position;
        this.subPosition = subPosition;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
