/*
 * Plain data holder with public fields for a game's download URL, icon URL, texts, amounts and
 * package names.
 */
package com.zalrifen.firend_circle;

public class Infomation {
	public String apk_url;
	public String icon_url;
	public String desc;
	public String gameName;
	public String des;
	public int gold;
	public int give;
	public String packageName;
	public String packageNameClass;
}
