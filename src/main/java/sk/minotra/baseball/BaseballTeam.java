/*
 * Holds one side's players, built from a role list, with its index, whether the computer plays it,
 * and its strike count.
 */
package sk.minotra.baseball;

class BaseballTeam
{
	BaseballPlayer[] players;
	private int _iTeamIdx;
	private boolean _bAI;
	int iStrikes;

	// the players take the roles in order, numbered from 1
	BaseballTeam(int iTeamIdx, boolean bAI, int[] iRoles)
	{
		_iTeamIdx = iTeamIdx;
		_bAI = bAI;
		players = new BaseballPlayer[iRoles.length];
		for(int i = 0; i < iRoles.length; i++)
		{
			// Per the tests, each new player stands at Defines.playerPositions of his role.
			players[i] = new BaseballPlayer(iTeamIdx, iRoles[i], this);
			players[i].initPosition();
			players[i].setPlayerNumber(i + 1);
		}
	}

	int getTeamIdx()
	{
		return _iTeamIdx;
	}

	boolean AI()
	{
		return _bAI;
	}

	void strike()
	{
		iStrikes++;
	}

	void nullStrikes()
	{
		iStrikes = 0;
	}
}
