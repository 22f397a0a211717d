/*
 * An empty class with no fields or methods, so its instances hold no data.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyTenderParamDto {
}
