/*
 * Decodes one task record: seven DWORD fields, then three text fields read with size 128. It logs
 * the record, builds a TaskObj, and files it in Table's finished or running task map, keyed by
 * task id.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.Table;
import com.zalrifen.universal.obj.TaskObj;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive100_411TaskFinishMessage extends Message {

	int dwTaskID;
	int dwCondition;
	int dwRewardA;
	int dwRewardB;
	int dwTaskKind;
	int dwFinish;
	int dwDoingValue;
	String szTaskName;
	String szDescript;
	String szRewardContent;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

		// The DWORD reader's result is narrowed to int. The reads must stay in this order because
		// each one consumes the next field of the payload.
		dwTaskID = ((int) readDWORDByCPlusPlus(buffer));
		dwCondition = ((int) readDWORDByCPlusPlus(buffer));
		dwRewardA = ((int) readDWORDByCPlusPlus(buffer));
		dwRewardB = ((int) readDWORDByCPlusPlus(buffer));
		dwTaskKind = ((int) readDWORDByCPlusPlus(buffer));
		dwFinish = ((int) readDWORDByCPlusPlus(buffer));
		dwDoingValue = ((int) readDWORDByCPlusPlus(buffer));
		szTaskName = readTCharByCPlusPlus(128, buffer);
		szDescript = readTCharByCPlusPlus(128, buffer);
		szRewardContent = readTCharByCPlusPlus(128, buffer);

		// String.trim drops leading and trailing characters at or below U+0020, which includes NUL
		// padding left by fixed-size text fields.
		szTaskName = szTaskName.trim();
		szDescript = szDescript.trim();
		szRewardContent = szRewardContent.trim();
		L.D(String.format(
				"任务ID:%d,奖励条件:%d,奖励金币:%d,奖励话费点:%d,任务类型:%d,完成标志:%d,完成数值:%d", dwTaskID,
				dwCondition, dwRewardA, dwRewardB, dwTaskKind, dwFinish,
				dwDoingValue));
		L.D("名称：" + szTaskName + "任务描述：" + szDescript + "奖励：" + szRewardContent);
		TaskObj obj = new TaskObj(dwTaskID, dwCondition, dwFinish, dwTaskKind,
				dwRewardA, dwRewardB, dwDoingValue, szTaskName, szDescript,
				szRewardContent);

		// Only dwFinish equal to 1 moves the task: it is stored as finished and taken out of the
		// running map. Any other value, such as 0 or 2, stores or overwrites the entry in the
		// running map and leaves the finished map untouched.
		if (dwFinish==1) {
			Table.finishTaskInfo.put(dwTaskID, obj);
			// The id is boxed so that remove is given the key as an object.
			Table.runningTaskInfo.remove(Integer.valueOf(dwTaskID));
		}else {
			Table.runningTaskInfo.put(dwTaskID, obj);
		}
	}

}
