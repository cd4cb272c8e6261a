/*
 * Models one player on the baseball field: a role number selects what the player may do, a small
 * state machine drives movement, and the shared Baseball object is caught, held and thrown through
 * it. The game calls update once per tick. Each call advances the timers, tests for a catch
 * through checkBall, re-aims at a followed ball, and moves the player along the direction vector
 * set by toPoint. Reaching the end point runs the base bookkeeping in returnToGoal and setNewGoal,
 * which writes runners into the shared bases from Defines and reports strikes to the owning
 * BaseballTeam. paint draws the runner sprite chosen by setSpriteByAngle, offset by a per-team
 * frame range.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class BaseballPlayer
{
	private int _iPlayerNumber;
	private String _strPlayerNumber;
	private boolean bShowPlayerNumber;
	private boolean bCanShowNumber;
	int _iPosX;
	int _iPosY;
	int iStartPositionX;
	int iStartPositionY;
	int _iTargetX;
	int _iTargetY;
	private int _iDefaultPosX;
	private int _iDefaultPosY;
	
	int iSpriteFlip;
	Sprite sprPlayer;
	private int _iDefaultBaseIdx;
	
	private int _iColX;
	private int _iColY;
	private int _iPlayerTimer;
	/**
	 * Countdown in milliseconds of tick; while it is positive, canCatchBall refuses the ball. It
	 * is armed only through setTimer.
	 */
	private int _iHeightForCatch;
	/**
	 * While positive, update skips following, animation and movement, so the player freezes after
	 * a miss.
	 */
	private int _iPlayerTimerWait;
	private boolean bPlayerScore;
	private int _iTeamColor;
	private boolean _bDebug = false;

	/**
	 * Counts keeper misses; the random miss is rolled only while this is 0, and initPlayer resets
	 * it.
	 */
	private int iMissCounter;

	int _iInc = 60;
	int iFolowPoint;

	int _iPlayerState;
	private int _iOwnBaseIdx;
	private int _iStartPointX;
	private int _iStartPointY;
	private int _iEndPointX;
	private int _iEndPointY;
	private int _iSpeed;
	/**
	 * Movement offsets accumulated from the start point in fixed point; update shifts them right
	 * by 12 bits to get pixels.
	 */
	private int _iAddX;
	private int _iAddY;
	int _iAngle;
	
	
	final int STATE_STAY=0;
	final int STATE_GO_TO_GOAL=1;
	final int STATE_RETURN=2;
	final int STATE_MOVE = 3;
	final int STATE_GO_FOR_BALL = 4;
	final int STATE_FOLLOW_BALL = 5;

	final int STATE_RUN_WITH_BALL = 6;
		final int STATE_GO_TO_OWN_BASE = 7;	
	boolean _bRunForGoal=false;
	
	boolean _bMove = false;
	
	Baseball ownedBall = null;
	
	boolean _bHasBall = false;
	private boolean _bTargetForBall = false; 
	
	private boolean _bIsOut = false;

	private int _iActBase = 0;
	
	/**
	 * Time the ball has been held; canPass needs it to reach Globals.TIME_FOR_PASS.
	 */
	private int _iHoldTimer = 0; 
	
	private final int TIME_BEFORE_CATCH = 400; 
	
	private int iTX1;
	private int iTX2;
	private int iTY1;
	private int iTY2;
	
	boolean bPaintCircle = false;
	
	int _iRole;
	
	boolean isKeeper = false;
	
	int iRunFrame = 1;  //specifikuje frame kt. bude pouzity v blits
	int iRunCount = 0;  //pocitadlo na animovanie postavy 

	int iRunnerFrameInc = 1; 
	BaseballTeam ownTeam;

	
	boolean bCatchFromFirst = false;
	/**
	 * Direction of travel; a zero vector means the player is standing, and toPoint only starts a
	 * new move from that state.
	 */
	private int[] _iVec = new int[2];
	BaseballPlayer(int iColor, int iPlayerPosition, BaseballTeam team)
	{
		_iColor = iColor;
		_iRole = iPlayerPosition;
		
		// Base holders are roles 12, 13, 14, 11 and 7; isOnBase only checks position for these.
		_bIsBasePlayer = _iRole == 12  || _iRole == 13 || _iRole == 14  || _iRole == 11  || _iRole == 7;  
		
		setActualBase(_iRole);
		
		// ownTeam must be set before initPlayer, which reads the team index for the sprite colour
		// offset.
		ownTeam = team;
		initPlayer();
	}	
	int getPlayerNumber()
	{
		return _iPlayerNumber;
	}
	
	void setPlayerNumber(int iNumber)
	{
		// Numbers below 1 clear the label, so paint would have no string to draw.
		if(iNumber <1)
		{
			_iPlayerNumber = -1;
			_strPlayerNumber = null;
			return;
		}
		_iPlayerNumber = iNumber;
		_strPlayerNumber = Integer.toString(_iPlayerNumber);
	}
	
	private void setActualBase(int iRole)
	{
		 // Only runner roles get a base: role 2 is at base 0 and roles 4, 5 and 6 at bases 1 to 3;
		 // every other role gets -1.
		 _iActBase = -1;
		if(iRole == 2)
			_iActBase = 0;
		if(iRole == 4)
			_iActBase = 1;
		if(iRole == 5)			
			_iActBase = 2;
		if(iRole == 6)			
			_iActBase = 3;
	}
	
	int _iColor;

	
	/**
	 * Ignored for players already out or on the bench. Setting role 0 benches the player, so paint
	 * stops drawing them and isRunner returns false.
	 */
	void out()
	{
		
		if(_bIsOut)
			return;
		if(isOnBench())
			return;

		hideNumber();
		_iRole = 0;
		_iPlayerState = STATE_STAY;
		_bIsOut = true;
		
		SoundManager.playSfx("o_d.mp3");
	}
	
	int getActualBase()
	{
		return _iActBase;
	}
	
	int getTargetBase()
	{
		// Can return 4 when the runner stands on base 3.
		return _iActBase + 1;
	}
	
	private void updateActualGoal()
	{
		// Moves the runner one base forward and registers it as that base's runner. Past base 3
		// the run is complete, so base 0 is cleared and the index is clamped back to 3.
		_iActBase++;
		if(_iActBase <= 3)
		{
			Defines.getBase(_iActBase).setRunner(this);
			Defines.getBase(_iActBase).setIncomming(null);
		}
		else
		{
			Defines.getBase(0).setRunner(null);
			Defines.getBase(0).setIncomming(null);
			_iActBase = 3;
		}
	}


	
	void updateRole(int iRole)
	{
		_iRole = iRole;
		_bIsBasePlayer = _iRole == 12  || _iRole == 13 || _iRole == 14  || _iRole == 11  || _iRole == 7;  
		
		setActualBase(_iRole);
	}

	void setBaseForKeeper()
	{
		
		 // Maps the base-holder roles to the base they guard, for example role 13 or 7 to base 2
		 // and role 11 to base 0; other roles get -1.
		 _iDefaultBaseIdx = -1; 
		 if(_iRole == 12)
			 _iDefaultBaseIdx  = 1;
		 if(_iRole == 13)
			 _iDefaultBaseIdx = 2;
		 if(_iRole == 7)
			 _iDefaultBaseIdx = 2;
		 if(_iRole  == 14)
			 _iDefaultBaseIdx = 3;
		 
		 if(_iRole == 11)
			 _iDefaultBaseIdx = 0;
	}
	
	int getKeperBaseIdx()
	{
		return _iDefaultBaseIdx;
	}
	void initPosition()
	{
		// The spawn point from Defines.playerPositions is also stored as the default position that
		// returnToDefaultPos walks back to.
		_iPosX = Defines.playerPositions[_iRole][0];
		_iPosY = Defines.playerPositions[_iRole][1];
		_iDefaultPosX = _iPosX;
		_iDefaultPosY = _iPosY;
		initPlayer();
	}
	
	void initPlayer()
	{
		_iPlayerState = STATE_STAY;
		_bRunForGoal=false;
		_bMove = false;
		_bHasBall = false;
		_bTargetForBall = false;
		_bIsOut = false;
		bCatchFromFirst = false;
		iRunnerFrameInc = 1;
		iRunFrame = 1;
		nullVector();
		setSpriteByAngle(270);
		setBaseForKeeper();
		
		isKeeper = false;
		
		// Collision half-extents are 120% of the sprite's anchor offsets; for example, an offset
		// of 10 gives a reach of 12 pixels.
		_iColX =Resources.iRunnerAtt[0][2] * 6/5; 
		_iColY =Resources.iRunnerAtt[0][3] * 6/5; 
		_iPlayerTimer = 0;
		_iHeightForCatch = Resources.iRunnerAtt[1][3] * 3/4;
		// Each team owns three consecutive sprite frames; paint adds this to iRunFrame.
		_iTeamColor = ownTeam.getTeamIdx() * 3;
		
		iMissCounter = 0;
	}
	
	void updateAnimation(int iTick, boolean bSlower)
	{
		// A standing player always shows frame 1.
		if(isNullVector())
		{
			iRunFrame = 1;
			return;
		}
		
		// The slow mode cycles frames 0, 1, 2, 0 once every 100 ms of tick.
		if(bSlower)
		{
			iRunCount += iTick; 
		
			if( iRunCount >= 100)
			{
				iRunCount -= 100;
				if(++iRunFrame > 2)
				{ 
					iRunFrame = 0;
				}  
			}
		}
		else
		{
			 // The normal mode steps every 50 ms and bounces between 0 and 2: starting at frame 1
			 // with step +1 it shows 2, 1, 0, 1, 2, reversing the step at each end.
			 iRunCount += iTick;
			 if(iRunCount >= 50) 
			 { 
	    		    iRunCount -= 50; 
	    		    iRunFrame += iRunnerFrameInc; 
	    		    if(iRunnerFrameInc >0 && iRunFrame > 1)  
	    		    	iRunnerFrameInc *= -1; 
	    		    if(iRunnerFrameInc < 0 && iRunFrame < 1)  
	    		    	iRunnerFrameInc *=-1; 
	    		}
		}
		
	    if(iRunFrame <0)
	    	iRunFrame = 0;
	}
	
	void updateTarget(Baseball ball)
	{
		// Called after a move ends, so a player who reached its intercept point switches to
		// chasing the free ball.
		if(_iPlayerState == STATE_GO_FOR_BALL && !ball.isOwned() && ballOfInterest != null)
		{
			_iPlayerState = STATE_FOLLOW_BALL;
		}
	}
	
	/**
	 * Runs each tick to keep a chasing player aimed at the ball. It drops the ball once someone
	 * owns it, stays passive while another player is the follower, and in STATE_GO_FOR_BALL waits
	 * until the ball passes point iFolowPoint-1.
	 */
	void followBall()
	{
		if(ballOfInterest == null)
			return;
		if(ballOfInterest.isOwned())
		{
			ballOfInterest = null;
			nullVector();
			return;
		}
		
		if(ballOfInterest.hasFollower() && ballOfInterest.getFollowPlayer() != this)
		{
			return;
		}
		
		if(_iPlayerState == STATE_GO_FOR_BALL)
		{
			if(!ballOfInterest.passPoint(iFolowPoint-1))
				return;
			_iPlayerState = STATE_FOLLOW_BALL;	
		}
		
		// Once the ball is within reach, aiming stops and checkBall decides the catch.
		if(isInCollission(ballOfInterest))
			return;
	
		ballOfInterest.follow(this);
	
		// Start point and offsets are kept, so re-aiming changes only the direction in which the
		// offsets keep growing.
		_iAngle  = Common.atan(ballOfInterest.getY() - getY(), ballOfInterest.getX() - getX());
		_iVec[0] = Common.getVecX(_iAngle);
		_iVec[1] = Common.getVecY(_iAngle);
		_iEndPointX = ballOfInterest.getX();
		_iEndPointY = ballOfInterest.getY();
		setSpriteByAngle(_iAngle);
	}

	void followBall(Baseball ball)
	{
		// Starts a chase from the current spot: it resets the start point and offsets and moves
		// straight to STATE_FOLLOW_BALL.
		if(ball.isOwned())
			return;
		
		ballOfInterest = ball;
		
		_iStartPointX = getX();
		_iStartPointY = getY();
		_iEndPointX = ball.getX();
		_iEndPointY = ball.getY();
		_iSpeed = Resources.RUNNER_SPEED; 
		_iAngle  = Common.atan(ball.getY() - getY(), ball.getX() - getX());
		_iVec[0] = Common.getVecX(_iAngle);
		_iVec[1] = Common.getVecY(_iAngle);
		_iAddX = 0;
		_iAddY = 0;
		_iPlayerState = STATE_FOLLOW_BALL;
		setSpriteByAngle(_iAngle);
	}
	
	
	boolean isInCollission(Baseball ball)
	{
		// Uses the ball's real ground position and the enlarged half-extents from initPlayer.
		if(Math.abs(getX() - ball.getRealPosX()) <= _iColX && Math.abs(getY() - ball.getRealPosY()) <= _iColY)
			return true;
		return false;
	}
	
	void updateKeeperCatchState()
	{
		// A base keeper gets one random miss per reset. With iValueForCatch at 70, rolls 70 to 99
		// freeze the player and block catching for TIME_BEFORE_CATCH.
		if(isBaseKeeper() && iMissCounter == 0)
		{
			iValueForCatch = getOwnTeam().AI()?Globals.CATCH_KEEPER:Globals.CATCH_KEEPER_PLAYER;
			if(Common.getRandomUInt(100) >=iValueForCatch)
			{
				System.out.println("tu nastavujem toto tu");
				setTimer(TIME_BEFORE_CATCH);
				_iPlayerTimerWait = TIME_BEFORE_CATCH;
				iMissCounter++;
			}
		}
	}
	void updateCatchState(Baseball ball)
	{
		// A player the ball was thrown to, or one facing an already owned ball, always has its
		// catch delay cleared.
		if(isTargetForBall())
		{
			_iPlayerTimer = 0;
			return;
		}
		
		if(ball.isOwned())
		{
			_iPlayerTimer = 0;
			return;
		}
		if(ball.beforeFirstTouch())
		{
			if(ball.isLob())
			{
				// For a lob before its first touch, a successful tag-out roll on a shot ball sets
				// bCatchFromFirst when no delay is running and the ball is low enough. That flag
				// makes checkBall hold back the normal catch.
				if(Common.getRandomUInt(100) < Globals.CHANCE_FOR_TAGOUT)
				{
					if(ball.wasShot())
					{
						if(_iPlayerTimer > 0)
							return;
						
						if(ball.getAltitude() > _iHeightForCatch)
							return;

						bCatchFromFirst = true;
					}
				}
				else
					updateKeeperCatchState();
			}
			else
				updateKeeperCatchState();
		}
		else
		{
			updateKeeperCatchState();
		}
	}
	
	void checkBall(Baseball ball, int iTick)
	{
		// During a homerun, only the batsman still reacts to the ball.
		if(ball.isHomerun() && !isBatsman())
			return;
		
		if(!isInCollission(ball))
			return;
		
		// The catcher only takes balls thrown to him.
		if(isCatcher() && !isTargetForBall())
			return;
		
		updateCatchState(ball);
		
		if(canCatchByRole())
		{
			if(canCatchBall(iTick, ball))
			{
				if(ball.isOwned())
					return;
				
				// A thrown-to player catches at any altitude; everyone else only while the ball is
				// at or below _iHeightForCatch.
				if(isTargetForBall() || ball.getAltitude() <= _iHeightForCatch)
				{
					if(!bCatchFromFirst)
						addBallToPlayer(ball);
				}
			}
		}
	}
	
	void addBallToPlayer(Baseball ball)
	{
		if(ball.isOwned())
			return;
		
		
		// The player stops moving and gives up chasing once he holds the ball.
		addBall(ball);
		nullVector();		
	    
		stopFollowingBall();
	}
	
	void playerMissBall()
	{
		bCatchFromFirst = false;
		System.out.println("tu nastavujem toto tu 2");
		setTimer(TIME_BEFORE_CATCH);
		// After a miss the player freezes for 750 ms, while the catch delay is TIME_BEFORE_CATCH.
		_iPlayerTimerWait = 750;
	}
	
	boolean isBallFromFirst()
	{
		return bCatchFromFirst;
	}
	
	boolean bCanCatchKeeper(Baseball ball)
	{
		// Non-keepers and players the ball was thrown to always keep the ball.
		if(!isBaseKeeper())
			return true;
		
		if(isTargetForBall())
			return true;
		
		iValueForCatch = getOwnTeam().AI()?Globals.CATCH_KEEPER:Globals.CATCH_KEEPER_PLAYER;
		// Here a roll below iValueForCatch counts as a miss: the keeper drops the ball, arms the
		// delay, and uses up his single miss.
		if(iMissCounter == 0 && Common.getRandomUInt(100) < iValueForCatch)
		{
			lostBall();
			System.out.println("tu nastavujem toto tu 3");
			setTimer(TIME_BEFORE_CATCH);
			_iPlayerTimerWait = TIME_BEFORE_CATCH;
			iMissCounter++;
			
			
			
			return false;
		}
		
		return true;
	}
	
	void setTimer(int iTimer)
	{
		// A running timer is never extended, so repeated misses do not stack.
		if(_iPlayerTimer <=0)
		_iPlayerTimer = iTimer;
	}
	
	void update(Baseball ball,int iTick, boolean bSlower)
	{
		// Out players are frozen and ignore the ball entirely.
		if(_bIsOut)
			return;
		
		updatePassTimer(iTick);
		checkBall(ball, iTick);
		
		if(_iPlayerTimerWait >0)
			_iPlayerTimerWait-= iTick;
		else
		{
			followBall();
		updateAnimation(iTick, bSlower);	

		if(isNullVector())
			return;
		
		if(bSlower)
		{
			// The step per call does not depend on iTick; the slow mode moves at a quarter speed.
			_iAddX += _iVec[0] * Resources.RUNNER_SPEED/4;
			_iAddY += _iVec[1] * Resources.RUNNER_SPEED/4;
		}
		else
		{
			_iAddX += _iVec[0] * Resources.RUNNER_SPEED;
			_iAddY += _iVec[1] * Resources.RUNNER_SPEED;
		}
			
	    // offsets are accumulated in fixed point
	    _iPosX = _iStartPointX + (_iAddX>>7>>5);
	    // Offsets grow from the fixed start point, so rounding never accumulates; for example, an
	    // _iAddX of 8192 gives a 2-pixel offset.
	    _iPosY = _iStartPointY + (_iAddY>>7>>5);
	    
	    if(isOnTarget())
	    {
	    	_iPosX = _iEndPointX;
	    	_iPosY = _iEndPointY;
	    	// These calls each test the current state (GO_TO_OWN_BASE, RETURN, GO_TO_GOAL), so
	    	// they must run before the state is reset below.
	    	updateKeeperOnBases();
	    	returnToGoal();
	    	setNewGoal();
			nullVector();
			playerEndOnBase();
			
			updateTarget(ball);
			
			_iPlayerState = _iPlayerState ==STATE_FOLLOW_BALL?STATE_FOLLOW_BALL : STATE_STAY;
			return;
	    }
		}
	}
	void  playerEndOnBase()
	{
		
		if(_iPlayerState == STATE_RUN_WITH_BALL)
		{
			
		}
	}
	boolean isNullVector()
	{
		return _iVec[0] == 0 && _iVec[1] == 0;
	}
	void nullVector()
	{
		if(isNullVector())
			return;
		
		_iVec[0] = 0;
		_iVec[1] = 0;
	}
	
	boolean isOnTarget()
	{
		// Arrival tolerance is TARGET_DIFF pixels on each axis, so the player snaps to the exact
		// end point.
		return Math.abs(_iEndPointX - getX()) < Resources.TARGET_DIFF && Math.abs(_iEndPointY - getY()) < Resources.TARGET_DIFF;
	}
	boolean isOnTarget(int iX, int iY)
	{
		return Math.abs(iX - getX()) < Resources.TARGET_DIFF && Math.abs(iY - getY()) < Resources.TARGET_DIFF;	
	}
	void stop()
	{
		_iPlayerState = STATE_STAY;
		// Setting the end point to the current spot makes isOnTarget true at once.
		_iEndPointX = _iPosX;
		_iEndPointY = _iPosY;
		iRunFrame =1;
		nullVector();
	}
	
	boolean toPoint(int iX, int iY)
	{
		// Returns false, and changes nothing, while the player is already moving or already within
		// TARGET_DIFF of the point. Callers set their state only on true.
		if(!isNullVector())
			return false;
		
		if(isOnTarget(iX, iY))
			return false;
		
		_iSpeed = Resources.RUNNER_SPEED; 
		_iStartPointX = getX();
		_iStartPointY = getY();
		_iEndPointX = iX;
		_iEndPointY = iY;
		
		_iAngle  = Common.atan(iY - getY(), iX - getX());
		_iVec[0] = Common.getVecX(_iAngle);
		_iVec[1] = Common.getVecY(_iAngle);
		_iAddX = 0;
		_iAddY = 0;
		setSpriteByAngle(_iAngle);
		return true;
	}
	
	void followPointAndBall(int ptX, int ptY, Baseball ball, int pt)
	{
		if(ball.isOwned())
			return;
		
		ballOfInterest = ball;
		iFolowPoint = pt;
		// The player becomes the ball's follower at once, even if no move starts.
		ballOfInterest.follow(this);
		if(toPoint(ptX, ptY))
			_iPlayerState = STATE_GO_FOR_BALL;
	}
	
	void followPoint(int ptX, int ptY)
	{
		if(toPoint(ptX, ptY))
			_iPlayerState = STATE_MOVE;
	}
	
	void goKeepBase(int ptX, int ptY)
	{
		if(toPoint(ptX, ptY))
		{
			isKeeper = true;
			_iPlayerState = STATE_RUN_WITH_BALL;	
		}
	}
	
	void toGoal()
	{
		// Only a standing runner that is not out starts toward the next base; the base index is
		// the role's own base: role 2 goes to goal 0, and so on.
		if(_iPlayerState != STATE_STAY)
			return;
		
		if(isOut())
			return;
		
		if(_iRole == 2 )
		{
			 toPoint(getGoalX(0), getGoalY(0));
			 _iPlayerState = STATE_GO_TO_GOAL;
		}
		else
		if(_iRole == 4)
		{
			 toPoint(getGoalX(1), getGoalY(1));
			 _iPlayerState = STATE_GO_TO_GOAL;
		}
		else
		if(_iRole == 5)
		{
			 toPoint(getGoalX(2), getGoalY(2));
			 _iPlayerState = STATE_GO_TO_GOAL;	
		}
		else
		if(_iRole == 6)
		{
			 toPoint(getGoalX(3), getGoalY(3));
			 _iPlayerState = STATE_GO_TO_GOAL;
		}
	}
	
	int getGoalX(int idx)
	{
		return Defines.iGoalPos[idx][0];
	}
	
	int getGoalY(int idx)
	{
		return Defines.iGoalPos[idx][1];
	}
	
	void tagOut()
	{
		// Only acts while the runner is advancing. He is turned back toward his start point, and
		// his current base marks him as incoming.
		if(_iPlayerState != STATE_GO_TO_GOAL)
			return;
		
		stop();
		
		Defines.getBase(_iActBase).setIncomming(this);
		
		_iPlayerState = STATE_RETURN;
		// still within reach of the base: he is back at once
		if(!toPoint(_iStartPointX, _iStartPointY))
		{
			_iPosX = _iStartPointX;
			_iPosY = _iStartPointY;
			returnToGoal();
			_iPlayerState = STATE_STAY;
		}
	}
		
	void returnToBase()
	{
		if(_iPlayerState != STATE_GO_TO_GOAL)
			return;
		
		// The return happens only when the player has moved at least TARGET_DIFF pixels on either axis
		// from the start position.
		if((Math.abs(_iStartPointX - _iPosX) >= Resources.TARGET_DIFF) || (Math.abs(_iStartPointY - _iPosY) >=Resources.TARGET_DIFF)) 
		{
			stop();
			toPoint(_iStartPointX, _iStartPointY);
			// toPoint leaves the state as it was, so the state is set afterwards.
			_iPlayerState = STATE_RETURN;
		}
	}
	
	
	boolean isRunner()
	{
		return _iRole == 4|| _iRole == 5 || _iRole == 6 || _iRole == 2; 
	 
	}
	
	void returnToGoal()
	{
		if(!isRunner())
			return;
		
		// A runner returning to a base becomes its runner again and is no longer incoming at the
		// next base; returning to base 0 costs the team a strike.
		if(_iPlayerState == STATE_RETURN && (_iActBase + 1 )< 4)
		{ 
			Defines.getBase(_iActBase).setRunner(this);
			Defines.getBase(_iActBase + 1).setIncomming(null);
			if(_iActBase == 0)
				getOwnTeam().strike();
		}
	}
	
	boolean isReturning()
	{
		return _iPlayerState ==STATE_RETURN;
	}
	
	void setNewGoal()
	{
		if(!isRunner())
			return;
		
		if(_iPlayerState != STATE_GO_TO_GOAL)
			return;
		
		// Each arrival promotes the runner's role 2, 4, 5, 6 and then 0, with the matching base
		// advance; reaching the last base scores and benches the player.
		if(_iRole == 2)
		{
			_iRole = 4;
			updateActualGoal();
			// Reaching the first base clears the team's strikes.
			getOwnTeam().nullStrikes();
		}
		else
			if(_iRole == 4)
			{
				_iRole = 5;
				updateActualGoal();
			}
		
			else
				if(_iRole == 5)
				{
					_iRole = 6;
					updateActualGoal();
				}
				else
					if(_iRole == 6)
					{
						SoundManager.playSfx("mc.mp3");
						bPlayerScore = true;
						_iRole = 0;
						updateActualGoal();
					}
	
	}
	int getX()
	{
		return _iPosX;
	}
	
	int getY()
	{
		return _iPosY;
	}
	

	boolean isOnBench()
	{
		return _iRole == 0;
	}
	
	int getRole()
	{
		return _iRole;
	}
	
	void setRole(int iRole)
	{
		
		_iRole = iRole;
		// Only role 2 gets a base and spawn position here; other roles keep their position.
		if(iRole == 2)
		{
			_iActBase = 0;
			_iPosX = Defines.playerPositions[_iRole][0];
			_iPosY = Defines.playerPositions[_iRole][1];
		}
	}
	
	
	void throwToPlayer(BaseballPlayer player)
	{
		if(player == null)
			return;
	
		if(!canPass())
			return;
		
		if(ownedBall == null)
			return;
		
		if(player == this)
			return;
		
		// The receiver stops, and as the ball's target it skips the catch delay and the altitude
		// check.
		player.stop();
		player.setTargetForBall();
		
		ownedBall.throwToPlayer(player);
		
		// lostBall also arms the thrower's catch delay, so he does not catch his own throw at
		// once.
		lostBall();
	}
	
	void addBall(Baseball ball)
	{
		if(ownedBall != null)
			return;
		
		if(ball.isOwned())
			return;
		
		_bHasBall = true;
		
		ownedBall = ball;
		// Restarts the hold time, so a pass waits TIME_FOR_PASS after every catch.
		_iHoldTimer = 0;
		ownedBall.own(true, this);
		stop();
	}
	
	void lostBall()
	{
		if(ownedBall == null)
			return;
		
		System.out.println("--------------------------------");
		ownedBall.own(false, this);
		ownedBall = null;
		_bHasBall = false;
		
		System.out.println("tu nastavujem toto tu 4");
		setTimer(TIME_BEFORE_CATCH);
		
	}
	
	void prepareForCatch()
	{
		// Roles 12, 13 and 14 go to goals 2, 1 and 0; other roles do not move.
		if(_iRole == 12)  
		{
			goKeepBase(Defines.iGoalPos[2][0], Defines.iGoalPos[2][1]);
		}
		if(_iRole == 13) 
		{
			goKeepBase(Defines.iGoalPos[1][0], Defines.iGoalPos[1][1]);
		}
		if(_iRole == 14) 
		{
			goKeepBase(Defines.iGoalPos[0][0], Defines.iGoalPos[0][1]);
		}
	}

	void runWithBallToBase()
	{
		if(_iRole == 12)
		{
			goKeepBase(Defines.iGoalPos[2][0], Defines.iGoalPos[2][1]);
		}
		if(_iRole == 13) 
		{
			goKeepBase(Defines.iGoalPos[1][0], Defines.iGoalPos[1][1]);
		}
		if(_iRole == 14) 
		{
			goKeepBase(Defines.iGoalPos[0][0], Defines.iGoalPos[0][1]);
		}
	}
	
	boolean canCatchByRole()
	{
		// && binds tighter than ||, so the batsman may catch only while standing; the other listed
		// roles always may.
		if(_iRole == 12  || _iRole == 13 || _iRole == 14  || _iRole == 11 || _iRole == 8 || _iRole == 9 || _iRole == 10 || _iRole == 7 || _iRole == 1 || isBatsman() && isStaying())
			return true;
		
		return false;
	}
	boolean canCatchBall(int iTick, Baseball ball)
	{
		// The delay is cleared for the player the ball was thrown to and for a slow ball;
		// otherwise it counts down by iTick and blocks catching until it runs out.
		_iPlayerTimer = isTargetForBall()? 0: _iPlayerTimer;
		_iPlayerTimer = ball.isSpeedUnder20Perc()? 0 : _iPlayerTimer;
		if(_iPlayerTimer > 0)
		{
			_iPlayerTimer -=iTick;
			return false;
		}
		
		return true;
	}
	boolean standing()
	{
		return isNullVector();
	}
	
	int getTargetX()
	{
		return _iTargetX;
	}
	
	int getTargetY()
	{
		return _iTargetY;
	}
	
	void setTargetForBall()
	{
		_bTargetForBall = true;
	}
	
	
	boolean isTargetForBall()
	{
		return _bTargetForBall;
	}

	void nullBallTarget()
	{
		_bTargetForBall = false;
	}
	
	int getRunsToTarget(int iX, int iY)
	{
		// Returns distance × 64 / _iInc; with _iInc at 60, a distance of 120 gives 128.
		return (Common.distance(_iPosX, _iPosY, iX, iY)<<6)/ _iInc;
	}
	
	int getRunsToTarget()
	{
		// Returns distance × 4096 / (RUNNER_SPEED × 128), which is distance × 32 / RUNNER_SPEED; a
		// distance of 100 at speed 64 gives 50.
		return (Common.distance(_iPosX, _iPosY, _iEndPointX , _iEndPointY)<<12)/(Resources.RUNNER_SPEED<<7);
	}
	
	
	void setSelected()
	{
		bPaintCircle = true;
	}
	
	void shootBall()
	{
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		if(ownedBall ==null)
			return;
		
		ownedBall.inFieldShoot();
		lostBall();
	}
	void throwTo(int iX, int iY)
	{
		if(ownedBall ==null)
			return;
	
		ownedBall.throwToPt(iX, iY);
		lostBall();
	}
	
	private boolean _bIsBasePlayer = false;
	
	boolean isBaseHolder()
	{
		return _bIsBasePlayer;
	}
	
	boolean isOnBase()
	{
		if(isBaseHolder())
			return isOnBase(Defines.iCatchPos[getKeperBaseIdx()][0],Defines.iCatchPos[getKeperBaseIdx()][1]);
		
		return false;
	}
	boolean isOnBase(int iX, int iY)
	{
		// The holder of base 0 always counts as on base, wherever he stands.
		return getKeperBaseIdx()==0 ||(Math.abs(iX - getX()) < Resources.TARGET_DIFF)&&(Math.abs(iY - getY()) < Resources.TARGET_DIFF);
	  
	}
	
	boolean toOwnBase()
	{
		boolean bret =false;
		// The base 0 holder never walks to his base; the result is true only when a move actually
		// started.
		if(getKeperBaseIdx() != 0 && toPoint(Defines.iCatchPos[getKeperBaseIdx()][0],Defines.iCatchPos[getKeperBaseIdx()][1]))
		{
			_iPlayerState = STATE_GO_TO_OWN_BASE;
			bret = true;
		}
		return bret;
	}
	
	void updateKeeperOnBases()
	{
		if(_iPlayerState != STATE_GO_TO_OWN_BASE)
			return;
		
		// Registers the keeper only when he arrives by way of toOwnBase.
		Defines.addKeeperToBase(getKeperBaseIdx(), this);
	}

	void stopFollowingBall()
	{
		// Changes nothing while a ball is still tracked; followBall clears ballOfInterest once the
		// ball is owned.
		if(ballOfInterest == null)
		{		
			_iPlayerState = STATE_STAY;
			ballOfInterest = null;
			
		}
	}
	
	boolean canPass()
	{
		return _iHoldTimer >= Globals.TIME_FOR_PASS;
	}
	
	void updatePassTimer(int iTick)
	{
		
		// Stops adding once the threshold is reached, so the value cannot grow without bound.
		if(_iHoldTimer < Globals.TIME_FOR_PASS)
			_iHoldTimer+= iTick;
	}
	
	boolean isGoingToBase()
	{
		return _iPlayerState == STATE_GO_TO_GOAL || 
				_iPlayerState == STATE_RETURN;
	}
	
	BaseballTeam getOwnTeam()
	{
		return ownTeam;	
	}
	
	boolean isBatsman()
	{
		return _iRole == 2;
	}
	
	
	/**
	 * The angle is in degrees and split into 45° sectors centred on multiples of 45. Left-facing
	 * sectors reuse the right-facing sprites with TRANS_MIRROR.
	 */
	void setSpriteByAngle(int angle)
	{
		// Angles from 337 up to 21, and anything outside 0–359, fall through to the last branch.
		sprPlayer =null;
		iSpriteFlip = Sprite.TRANS_NONE;
		if(angle>=22 && angle<67)
		{
			sprPlayer = Resources.sprRunners[3];
		}
		else if(angle>=67 && angle<112)
		{
			sprPlayer = Resources.sprRunners[4];
		}
		else if(angle>=112 && angle <157)
		{
			sprPlayer = Resources.sprRunners[3];
			iSpriteFlip = Sprite.TRANS_MIRROR;
		}
		else if(angle>=157 && angle<202)
		{
			sprPlayer = Resources.sprRunners[2];
			iSpriteFlip = Sprite.TRANS_MIRROR;
		}
		else if(angle>=202 && angle<247)
		{
			sprPlayer = Resources.sprRunners[1];
			iSpriteFlip = Sprite.TRANS_MIRROR;
		}
		else if(angle>=247 && angle<292)
		{
			sprPlayer = Resources.sprRunners[0];
		}
		else if(angle>=292 && angle<337)
		{
			sprPlayer = Resources.sprRunners[1];
		}
		else
		{
			// This sector covers both ends of the range, around 0 degrees.
			sprPlayer = Resources.sprRunners[2];
		}
	}
	
	boolean isOut()
	{
		return _bIsOut;
	}
	
	void paint(Graphics g,int iOffX, int iOffY)
	{
		if(isOnBench())
			return;
		
		if(sprPlayer == null)
			return;
		
		sprPlayer.setTransform(iSpriteFlip);
		// For example, team index 1 and run frame 2 give frame 5.
		sprPlayer.setFrame(iRunFrame+_iTeamColor);
		// The sprite is anchored by the runner offsets, so the position marks the player's centre.
		sprPlayer.setPosition(_iPosX -Resources.iRunnerAtt[0][2] - iOffX, _iPosY  -Resources.iRunnerAtt[0][3] - iOffY);
		sprPlayer.paint(g);
		// Sprites in Resources.sprRunners are shared by all players, so the mirror is undone for
		// the next one.
		sprPlayer.setTransform(Sprite.TRANS_NONE);
		if(bShowPlayerNumber)
		{
			g.drawImage(Resources.imgDot, _iPosX - Resources.iDotW2 - iOffX,_iPosY + Resources.iRunnerAtt[0][3] - iOffY, 0);
			Resources.drawNumbers(g, _strPlayerNumber, _iPosX - Resources.iDotW2 + Resources.iFntNumX - iOffX,_iPosY + Resources.iRunnerAtt[0][3] + Resources.iFntNumY - iOffY, 1);
		}
		
		if(_bDebug)
		{
			g.setColor(0xff);
			g.drawArc(_iPosX -Defines.iPlayerRadius, _iPosY - Defines.iPlayerRadius,Defines.iPlayerRadius*2, Defines.iPlayerRadius*2, 0, 360);
		
			g.fillRect(_iPosX, _iPosY, 2, 2);
		}
	}
	
	boolean isBowler()
	{
		return _iRole == 1;
	}
	
	 
	boolean isShortStopper()
	{
		return _iRole == 7;
	}
	
	boolean isSecondKeeper()
	{
		return _iRole == 13;
	}
	
	boolean isCatcher()
	{
		return _iRole == 11;
	}
	
	
	void returnToDefaultPos()
	{
		// The vector is cleared first, because toPoint refuses to start a move while one is
		// running.
		nullVector();
		
		ballOfInterest = null;
		followPoint(_iDefaultPosX, _iDefaultPosY);
	}
	
	boolean isFielder()
	{
		return _iRole == 8 || _iRole == 9 || _iRole == 10;
	}
	boolean isBaseKeeper()
	{
		return _iRole == 12 || _iRole == 13 || _iRole == 14  || _iRole == 7;
	}
	
	boolean isInRange(int iX, int iY)
	{
		iX = _iPosX - iX;
		iY = _iPosY - iY;
		
		// Compares squared distances, so no root is taken; an offset of 3 and 4 gives 25.
		return iX* iX + iY*iY <= Defines.iPlayerRadQuad;
	}
	
	
	boolean hasBall()
	{
		return _bHasBall;
	}

	boolean canCatchFromFirst()
	{
		return Common.getRandomUInt(100) < Globals.CATCH_FROM_FIRST;
	}
	
	boolean isStaying()
	{
		return _iPlayerState == STATE_STAY;
	}
	
	boolean score()
	{
		return bPlayerScore; 
	}
	
	void scoreAdded()
	{
		bPlayerScore = false;
	}
	
	boolean goingForBase()
	{
		return _iPlayerState == STATE_GO_TO_OWN_BASE;
	}
	
	boolean runToBase()
	{
		return _iPlayerState == STATE_GO_TO_GOAL;
	}
	
	Baseball ballOfInterest = null;
	
	int getPointForRun()
	{
		return iFolowPoint;
	}

	void hideNumber()
	{
		if(bShowPlayerNumber)
			bShowPlayerNumber = false;
	}
	
	void showNumber()
	{
		
		// The number stays hidden while the player holds the ball.
		if(hasBall())
		{
			bShowPlayerNumber = false;
		}
		else
			bShowPlayerNumber = true;
	}
	
	void addNumber(int iNumber)
	{
		// Unlike setPlayerNumber, this accepts any value, including 0 and negatives.
		_iPlayerNumber = iNumber;
		_strPlayerNumber = Integer.toString(_iPlayerNumber);
	}
	boolean isNumberActive()
	{
		return bShowPlayerNumber;
	}
	
	
	int iValueForCatch;
	
	boolean isTouched(int iX, int iY)
	{
		if(isOut())
			return false;
		
		// The touch box uses the same half-size on both axes, and an out player can never be
		// touched.
		return Math.abs(getX() - iX) < Resources.iRunnerAtt[0][1] && Math.abs(getY() - iY) < Resources.iRunnerAtt[0][1];
	}

}
