/*
 * Empty class with no fields, so only its type can carry meaning.
 */
package com.ixrivo.tm.common.event;

public class OnBidBackTopEvent {
}
