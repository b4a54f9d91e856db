/*
 * Keeps a Table for each table number in one process-wide instance, created on first call, with
 * numbers 0 to 199 filled with empty tables at creation so getTable returns a Table for them.
 * getCurTable finds the local player's table through PlayerManager.
 */
package com.zalrifen.universal.obj;

import java.util.HashMap;

public class RoomManager {
	HashMap<Integer, Table> tableMap;

	private static RoomManager roomManager;
	public int myselfTableID = 65535;

	private RoomManager() {
		tableMap = new HashMap<Integer, Table>();

		for (int i = 0; i < 200; i++) {
			tableMap.put(i, new Table());
		}
	}

	public static RoomManager getInstatnce() {
		if (roomManager == null) {
			roomManager = new RoomManager();
		}

		return roomManager;
	}

	public void putTable(int id, Table table) {
		tableMap.put(id, table);
	}

	public Table getTable(int id) {
		return tableMap.get(id);
	}

	public Table getCurTable() {
		Table curTable = null;
		// Requires PlayerManager.getMyself to return a player; the id is also kept in
		// myselfTableID, and 65535 yields null.
		myselfTableID = PlayerManager.getInstatnce().getMyself().wTableID;
		if (myselfTableID == 65535) {
			curTable = null;
		} else {
			curTable = tableMap.get(myselfTableID);
		}
		return curTable;
	}
}
