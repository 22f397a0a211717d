/*
 * Fieldless event object; a receiver reacts to its class, not to any data.
 */
package com.ixrivo.tm.module.seedcircle.event;

public class OnPlayBufferEvent {
    public OnPlayBufferEvent(){}
}
