// Stand-in for AgentWeb's DefaultWebClient (not served): only its choice of how links to other apps open.
package com.just.agentweb;

public class DefaultWebClient {

    private DefaultWebClient() {
    }

    /** DERECT and ASK hand such links to the app that handles them; DISALLOW drops them. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
