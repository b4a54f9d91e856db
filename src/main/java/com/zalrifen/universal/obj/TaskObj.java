/*
 * Holds one task record: ids, counts, reward values and three text fields, all public and set by
 * the constructor.
 */
package com.zalrifen.universal.obj;

public class TaskObj {

	public int dwTaskID;		//任务索引
	public int dwCondition;		//任务条件
	public int dwFinish;		//完成人数
	public int dwTaskKind;		//任务类型
	public int dwRewardA;		//奖励A		
	public int dwRewardB;		//奖励B
	public int dwDoingValue;	//进行的值
	public String szTaskName;	//任务名字
	public String szDescript;	//任务描述
	public String szRewardContent;//奖励内容
	
	/**
	 * Copies the ten arguments straight into the fields of the same names; seven of them are
	 * adjacent ints, so a caller that swaps two of them gets no compile error.
	 */
	public TaskObj(int dwTaskID, int dwCondition, int dwFinish,
			int dwTaskKind, int dwRewardA, int dwRewardB, int dwDoingValue,
			String szTaskName, String szDescript, String szRewardContent){
		
		this.dwTaskID = dwTaskID;
		this.dwCondition = dwCondition;
		this.dwFinish = dwFinish;
		this.dwTaskKind = dwTaskKind;
		this.dwRewardA = dwRewardA;
		this.dwRewardB = dwRewardB;
		this.dwDoingValue = dwDoingValue;
		this.szTaskName = szTaskName;
		this.szDescript = szDescript;	
		
		this.szRewardContent = szRewardContent;
	}
}
