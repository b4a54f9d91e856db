/*
 * Keeps the process-wide set of known Player objects in a map keyed by dwUserID, reached through
 * the instance that getInstatnce creates on first call. getMyself only returns a player once
 * setMydwUserID has been given the local id and a Player with that id has been added through
 * putPlayer. The manager also carries one boolean flag for callers.
 */
package com.zalrifen.universal.obj;

import java.util.HashMap;

public class PlayerManager {

    HashMap<Long, Player> players;
    private long mydwUserID;
    private boolean isPochanPayed = false;

    private PlayerManager() {
        players = new HashMap<Long, Player>();
    }

    public void setMydwUserID(long mydwUserID) {
        this.mydwUserID = mydwUserID;
    }

    private static PlayerManager playerManager;

    public static PlayerManager getInstatnce() {
        if (playerManager == null) {
            playerManager = new PlayerManager();
        }

        return playerManager;
    }

    /**
     * Reports whether getInstatnce has run yet, without creating the instance.
     */
    public static boolean isNULL() {
        if (playerManager == null) {
            return true;
        } else {
            return false;
        }
    }

    public void putPlayer(Player player) {
        // A player whose dwUserID is already present replaces the stored one.
        players.put(player.dwUserID, player);
    }

    public void reset() {
        // Drops all players but keeps mydwUserID, so getMyself returns null until that player is
        // put again.
        players.clear();
    }

    public Player getPlayerByUserID(long dwUserID) {
        return players.get(dwUserID);
    }

    public Player getMyself() {
        return players.get(mydwUserID);
    }

    public HashMap<Long, Player> getPlayers() {
        // Hands out the live map, so changes made through it change the manager's contents
        // directly.
        return players;
    }

    public boolean isPochanPayed() {
        return isPochanPayed;
    }

    public void setPochanPayed(boolean isPochanPayed) {
        this.isPochanPayed = isPochanPayed;
    }
}
