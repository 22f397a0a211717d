// Stand-in for the NIM UIKit fork's NimRetryClickEvent: the user asked to log in to NIM again.
package com.netease.nim.uikit.event;

public class NimRetryClickEvent {
}
