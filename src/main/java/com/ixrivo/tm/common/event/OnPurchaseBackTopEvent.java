/*
 * Has no state at all, so only the class itself is meaningful.
 */
package com.ixrivo.tm.common.event;

public class OnPurchaseBackTopEvent {
}
