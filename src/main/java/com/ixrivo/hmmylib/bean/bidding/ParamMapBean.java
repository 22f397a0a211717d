/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class ParamMapBean  {
}
