/*
 * Declares an empty class with no fields or methods, so instances hold no state.
 */
package com.ixrivo.hmmylib.bean.home;

public class EsCompanyInfo {
}
