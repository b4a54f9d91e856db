/*
 * Handles a growth-value notice. It reads a message type WORD and two LONG scores, H and L. The
 * user types set the player's ZjdLevel and the level-up and level-down dialog flags. The
 * single-cell and table types copy the values into GameLevelDangWei statics and may update its
 * current score.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.gamedlg.Level_Down_Dialog;
import com.zalrifen.universal.gamedlg.Level_Up_Dialog;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

//通知消息(成长值变更通知)
public class Receive100_600CMDCellMessage extends Message {
	
	public static final short SMT_CELL_N = 0;
	public static final short SMT_CELL_H = 1;//单单元格信息
	public static final short SMT_CELL_L = 2;//单单元格信息
	public static final short SMT_CELL_L_SELF = 3;//单单元格自己信息
	public static final short SMT_CELL_TABLE_H = 4;//桌子所有单元格信息
	public static final short SMT_CELL_TABLE_L = 5;//桌子所有单元格信息
	public static final short SMT_CELL_USER_H = 6;//用户所有单元格信息
	public static final short SMT_CELL_USER_L = 7;//用户所有单元格信息

	private int wMessageType;
	private int lCellScoreH;//自己成长值
	private int lCellScoreL;//自己成长值
	
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		wMessageType=readWORDByCPlusPlus(2, buffer);
		
		lCellScoreH = readLONGByCPlusPlus(buffer);
		lCellScoreL = readLONGByCPlusPlus(buffer);
		
		
		switch (wMessageType) {
		
		case SMT_CELL_USER_H:

			// The level-up flag is set only when H is 7 or less. For example, 5 sets it, while 9
			// leaves both flags as they were, though the level below is still stored.
			if (lCellScoreH <= 7) {
				Level_Up_Dialog.isUpLevel = true;
				Level_Down_Dialog.isDownLevel = false;
			}

			// The byte cast keeps only the low 8 bits, so a score of 300 would be stored as 44.
			PlayerManager.getInstatnce().getMyself().ZjdLevel = (byte) lCellScoreH;

			break;
		case SMT_CELL_USER_L:

			// A score of zero or less sets MainActivity.isPochan and clears both dialog flags; a
			// positive score sets only the level-down flag.
			if (lCellScoreL <= 0) {

				MainActivity.isPochan = true;
				Level_Up_Dialog.isUpLevel = false;
				Level_Down_Dialog.isDownLevel = false;

			} else {

				Level_Up_Dialog.isUpLevel = false;
				Level_Down_Dialog.isDownLevel = true;

			}

			PlayerManager.getInstatnce().getMyself().ZjdLevel = (byte) lCellScoreL;
			
			break;

		// These five types always copy all three values. curlCellScore changes only when the score
		// on the type's side, H or L, is nonzero. For example, type 4 with H 0 and L 50 leaves it
		// unchanged.
		case SMT_CELL_N:
		case SMT_CELL_H:
		case SMT_CELL_L:
		case SMT_CELL_TABLE_H:
		case SMT_CELL_TABLE_L:
			
			GameLevelDangWei.wMessageType = wMessageType;
			GameLevelDangWei.lCellScoreH = lCellScoreH;
			GameLevelDangWei.lCellScoreL = lCellScoreL;
			
			switch (wMessageType) {
			case SMT_CELL_N:
			case SMT_CELL_H:
			case SMT_CELL_TABLE_H:
				if (lCellScoreH==0) {
					
				}else {
					GameLevelDangWei.curlCellScore = lCellScoreH;
				}
				break;
			case SMT_CELL_L:
			case SMT_CELL_L_SELF:
			case SMT_CELL_TABLE_L:
				if (lCellScoreL==0) {
					
				}else {
					GameLevelDangWei.curlCellScore = lCellScoreL;
				}
				break;

			default:
				break;
			}
			
			break;
			
		default:
			break;
		}
		
	}

}
