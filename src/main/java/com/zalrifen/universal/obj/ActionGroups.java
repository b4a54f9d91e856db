/*
 * Holds one action group's values, and can be built as a copy of another group.
 */
package com.zalrifen.universal.obj;

public class ActionGroups
{
	public int huxi;
	public int action;
	public int chiType = -1;
	public int cbActionCard;
	public int huCard;
	public int[] values;

	public ActionGroups()
	{
	}

	/**
	 * Copies each field and the values array element by element, so the copy does not share that
	 * array; ag.values must not be null.
	 */
	public ActionGroups(ActionGroups ag)
	{
		huxi = ag.huxi;
		action = ag.action;		
		chiType = ag.chiType;
		cbActionCard = ag.cbActionCard;
		huCard = ag.huCard;
		values = new int[ag.values.length];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = ag.values[i];
		}

	}
}
