// Stand-in for the NIM UIKit fork's OnContractClickNoLoginEvent: a conversation was tapped while not logged in.
package com.netease.nim.uikit.business.recent.event;

public class OnContractClickNoLoginEvent {
}
