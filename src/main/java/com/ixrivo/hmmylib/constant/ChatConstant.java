/*
 * Holds string tags for the recent and chat tabs; the recent tab's tag is the word contact.
 */
package com.ixrivo.hmmylib.constant;

public class ChatConstant {

    public static final String FRAGMENT_TAB_RECENT = "contact";
    public static final String FRAGMENT_TAB_CHAT = "chat";

}
