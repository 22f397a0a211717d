/*
 * Marker event with no fields; only its type carries meaning to a subscriber.
 */
package com.ixrivo.tm.module.seedcircle.event;

public class OnPlayBufferEndEvent {
    public OnPlayBufferEndEvent(){}
}
