/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.ixrivo.tm.common.event;

public class OnLocateSilenceEvent {
}
