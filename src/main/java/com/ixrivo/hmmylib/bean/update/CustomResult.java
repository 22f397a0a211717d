/*
 * Serializable holder of public version, package and update-log fields plus two flags, read and
 * written directly without accessors.
 */
package com.ixrivo.hmmylib.bean.update;

import java.io.Serializable;

public class CustomResult implements Serializable {
	public int versionCode;
	public String versionName;
	public long apkSize;
	public String apkUrl;
	public String updateLog;
	public boolean isIgnorable;
	public boolean hasUpdate;
}
