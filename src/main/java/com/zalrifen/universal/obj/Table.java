/*
 * Maps chair numbers to the Player seated there for one table, with put, remove and lookup by
 * chair. The task maps and the two winner strings are static, so they are shared by every Table
 * rather than owned by one.
 */
package com.zalrifen.universal.obj;

import java.util.HashMap;

public class Table {
    HashMap<Integer, Player> players;
    public static HashMap<Integer, TaskObj> finishTaskInfo =new HashMap<Integer, TaskObj>();
    public static HashMap<Integer, TaskObj> runningTaskInfo =new HashMap<Integer, TaskObj>();
    public static String BigRunningWinnerInfo = null;
    public static String BigwFinishWinnerInfo = null;
    
    public Table() {
        players = new HashMap<Integer, Player>();
    }
    
    public void putPlayer(int chairID, Player player) {
        // Putting a player on an occupied chair replaces the previous occupant.
        players.put(chairID, player);
    }
    
    public void removePlayer(int chairID) {
        players.remove(chairID);
    }
    
    public HashMap<Integer, Player> getAllPlayers() {
        // Returns the live map, so edits to it change the table itself.
        return players;
    }
    
    public Player getPlayer(int chairID) {
        return players.get(chairID);
    }
}
