// Stand-in for the NIM UIKit fork's GoodsMessageBean (a goods card sent in chat); no member is used yet.
package com.netease.nim.uikit.api.model;

public class GoodsMessageBean {
}
