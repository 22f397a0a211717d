/*
 * Empty event type; subscribers match on the class alone.
 */
package com.ixrivo.tm.module.seedcircle.event;

public class OnPlayStopEvent {
    public OnPlayStopEvent(){}
}
