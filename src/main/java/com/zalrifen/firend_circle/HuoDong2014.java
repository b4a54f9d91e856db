package com.zalrifen.firend_circle;

/**
 * One activity entry; StartDate and EndDate are Unix timestamps in seconds.
 */
public class HuoDong2014 {
	
	public  String ActivityTitle ;	//活动标题
	public  String ActivityContent ;	//活动内容详情
	
	public  String ImgName ;	//活动图片名称
	/**
	 * Compared case-insensitively with "true" and "false" rather than parsed as a boolean.
	 */
	public  String IsShowDetail ;	//是否显示活动详情
	public  String LinkUrl ;				//活动详情URL
	public  String Sort  ;			//排列次序
	public  int StartDate ;	//活动开始时间
	public  int EndDate 	;	//活动结束时间
	public  boolean IsOpen ;		//是否开放显示
	
	public  String imageID ;			//活动图片地址
	
	public HuoDong2014()
	{
		
	}
}
