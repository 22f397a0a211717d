/*
 * Declares no methods, so callers must use DbHelperImpl directly.
 */
package com.ixrivo.tm.common.db;

public interface IDbHelper {
}
