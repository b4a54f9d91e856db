/*
 * Maps a score to one of eight levels, 0 to 7, using the shared static threshold table
 * GameLevelStandard, and looks up per-kind values indexed by that level. countMySelfGameLevel and
 * getPlayerGameLevel also store the level in the player's ZjdLevel. getMySelfCurDangwei reads
 * ZjdLevel back, so a level method must run before it. All state here is static and shared across
 * the program.
 */
package com.zalrifen.universal.obj;

import java.util.HashMap;

public class GameLevelDangWei 
{  
	public static int wMessageType;
	public static int lCellScoreH;
	public static int lCellScoreL;
	public static int curlCellScore;
    public static String [] LevelData={"破产","灰土级","红木级","黑铁级","青铜级","白银级","黄金级","紫金级"};
    /**
     * Level thresholds in ascending order; index i+1 is the score where level i ends. The table
     * starts as eight zeros.
     */
    public static int [] GameLevelStandard=new int [8];
    public static HashMap<Integer,int []> GameDangWeiMap = new HashMap<Integer,int []>();
	public static int CurGameFlag=GameLevelDangWei.CSMJ;
	public static int CurGameVersion=1;
    public static final int CSMJ=400;
    public static final int PPT=800;
    public static final int PHZ=500;
    public static final int LHQ=510;
    public static final int ZP=520;
    public static final int DDZ=300;
    public static final int SDH=310;
    public static final int PDK=320;
    public static final int TLJ=340;
    public static final int ZJH=330;
    public static final int DN=600;
    public static final int GYLR=700;
    
    public static int countMySelfGameLevel()
    {
		// Unlike getPlayerGameLevel, there is no check against GameLevelStandard[0]. The level is
		// the first i where the score is below threshold i+1; for example, threshold[1] = 1000 and
		// a score of 500 give 0. A score at or above every threshold gives 7.
		for(int i=0;i<7;i++)
		{
			if ( PlayerManager.getInstatnce().getMyself().lScore<GameLevelStandard[i+1]){
				PlayerManager.getInstatnce().getMyself().ZjdLevel=i;
				return i;
			}
		}
		return 7;
    }
    public static int getPlayerGameLevel(Player player)
    {
    	// Scores under the lowest threshold map to 0, the same value the loop's first step would
    	// give.
    	if (player.lScore<GameLevelStandard[0]) {
    		player.ZjdLevel=0;
    		return 0;
		}
		for(int i=0;i<7;i++)
		{
			if ( player.lScore<GameLevelStandard[i+1]){
				player.ZjdLevel=i;
				return i;
			}
		}
		return 7;
    }
	public static int getGameLevel(int lscore)
	{
		if(lscore < GameLevelStandard[0]) return 0;
		for(int i = 0; i < 7; i++)
		{
			if(lscore < GameLevelStandard[i + 1])
				return i;
		}
		return 7;
	}
	
    
    public static int getMySelfCurDangwei(int kindID)
    {
    	// A kind with no entry returns the negated kind id; for example, 400 gives -400.
    	if (GameDangWeiMap.get(kindID)==null) return -kindID;
    	// ZjdLevel indexes the stored array, so each array needs at least ZjdLevel + 1 entries.
    	return GameDangWeiMap.get(kindID)[PlayerManager.getInstatnce().getMyself().ZjdLevel];
    }

}
