/*
 * Holds a notice's title, content and whether to show it as an alert.
 */
package com.zalrifen.universal.obj;

public class Gonggao{

	public String notifyTitle = "";
	public String notifyContent = "";

	public Boolean alertDisplay = false;


}
