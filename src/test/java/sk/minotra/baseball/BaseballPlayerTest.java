/*
 * Drives players and the ball directly, without GameView: each test gets fresh teams in GameView's
 * fielding roles and a small batting side, and run steps the ball, then the players, as
 * GameView.run does. Checks read positions, roles, strikes, registrations in Defines.bases and
 * drawn pixels; Defines.bases and Globals are static, so building these fields resets neither.
 */
package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import javax.microedition.lcdui.Graphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import phone.PhoneRunner;

@RunWith(PhoneRunner.class)
public class BaseballPlayerTest
{
	/**
	 * GameView's fielding roles: index 0 pitcher, 3 role 9 at (80,50), 4 role 10, 8 role 14, the
	 * keeper of first.
	 */
	BaseballTeam field = new BaseballTeam(0, false, new int[] {1, 7, 8, 9, 10, 11, 12, 13, 14});
	/**
	 * Batsman, a runner on first (role 4) and one on the bench, none played by the computer.
	 */
	BaseballTeam bat = new BaseballTeam(1, false, new int[] {2, 4, 0});
	BaseballPlayer pitcher = field.players[0];
	BaseballPlayer fielder = field.players[3];
	BaseballPlayer firstKeeper = field.players[8];
	BaseballPlayer batsman = bat.players[0];
	BaseballPlayer runner = bat.players[1];
	Baseball ball = new Baseball();

	// the game's loop over these players, 40 ms a tick
	void run(int iTicks, BaseballPlayer... players)
	{
		for(int i = 0; i < iTicks; i++)
		{
			ball.update(40);
			for(int j = 0; j < players.length; j++)
				players[j].update(ball, 40, false);
		}
	}

	void settle(BaseballPlayer p)
	{
		for(int i = 0; i < 200 && !p.standing(); i++)
			run(1, p);
	}

	void assertAt(int[] iPos, BaseballPlayer p)
	{
		assertEquals(iPos[0], p.getX());
		assertEquals(iPos[1], p.getY());
	}

	@Test
	public void teamTakesTheField()
	{
		for(int i = 0; i < field.players.length; i++)
			assertAt(Defines.playerPositions[field.players[i].getRole()], field.players[i]);
		// the catcher keeps home, then the keepers of third, second (and the shortstop) and first
		int[] iBases = {-1, 2, -1, -1, -1, 0, 1, 2, 3};
		for(int i = 0; i < iBases.length; i++)
			assertEquals(iBases[i], field.players[i].getKeperBaseIdx());
		fielder.updateRole(12);
		fielder.setBaseForKeeper();
		assertTrue(fielder.isBaseHolder());
		assertEquals(1, fielder.getKeperBaseIdx());
		// Taking the batsman's role moves him to (72,200) with home, base 0, as his base.
		fielder.setRole(2);
		assertAt(Defines.playerPositions[2], fielder);
		assertEquals(0, fielder.getActualBase());
	}

	@Test
	public void playerRunsToAPointAndStops()
	{
		fielder.followPoint(100, 50);
		int iRuns = fielder.getRunsToTarget();
		int iTicks = 0;
		boolean bAnimated = false;
		for(; iTicks < 100 && !fielder.standing(); iTicks++)
		{
			run(1, fielder);
			bAnimated |= fielder.iRunFrame != 1;
		}
		assertAt(new int[] {100, 50}, fielder);
		assertTrue(bAnimated);
		assertTrue(Math.abs(iTicks - iRuns) <= 1);
		fielder.returnToDefaultPos();
		run(3, fielder);
		fielder.stop();
		run(3, fielder);
		// At RUNNER_SPEED/32 = 2 px a tick, 3 ticks take him from 100 to 94, and stop holds him
		// there.
		assertEquals(94, fielder.getX());
		fielder.returnToDefaultPos();
		settle(fielder);
		assertAt(Defines.playerPositions[9], fielder);
	}

	@Test
	public void toPointRefusesWhileMovingOrWhenThere()
	{
		// 2 px off is under TARGET_DIFF 3, so he refuses.
		assertFalse(fielder.toPoint(fielder.getX() + 2, fielder.getY()));
		assertTrue(fielder.toPoint(100, 50));
		// A second point is refused while he is on his way to the first.
		assertFalse(fielder.toPoint(60, 50));
		run(3, fielder);
		assertEquals(86, fielder.getX());
	}

	@Test
	public void runnerRunsTheBasesAndScores()
	{
		bat.iStrikes = 2;
		for(int i = 0; i < 4; i++)
		{
			batsman.toGoal();
			settle(batsman);
			if(i < 3)
			{
				// Reaching base i + 1 gives role 4 + i and registers him as that base's runner.
				assertEquals(4 + i, batsman.getRole());
				assertAt(Defines.iGoalPos[i], batsman);
				assertSame(batsman, Defines.getBase(i + 1).runner);
			}
		}
		assertEquals(0, bat.iStrikes);
		assertTrue(batsman.score());
		assertTrue(batsman.isOnBench());
		// past third base: home is cleared, and he stays registered at base 3
		assertEquals(null, Defines.getBase(0).runner);
		assertSame(batsman, Defines.getBase(3).runner);
		batsman.scoreAdded();
		assertFalse(batsman.score());
	}

	@Test
	public void runnerSentBackReturnsOnlyOnceHeHasLeftHisBase()
	{
		runner.toGoal();
		// Sent back before he leaves first, he keeps going and ends on second as role 5.
		runner.returnToBase();
		assertTrue(runner.runToBase());
		settle(runner);
		assertEquals(5, runner.getRole());
		runner.toGoal();
		run(3, runner);
		// Sent back after 3 ticks off second, he turns round to it.
		runner.returnToBase();
		assertTrue(runner.isReturning());
		settle(runner);
		assertAt(Defines.iGoalPos[1], runner);
		assertTrue(runner.isStaying());
		assertEquals(5, runner.getRole());
		assertSame(runner, Defines.getBase(2).runner);
	}

	@Test
	public void batsmanTaggedBackHomeCountsAStrike()
	{
		// tagged before he is off home: back at once
		batsman.toGoal();
		run(1, batsman);
		batsman.tagOut();
		assertTrue(batsman.isStaying());
		assertEquals(1, bat.iStrikes);
		batsman.toGoal();
		// After 5 ticks he is off home: the tag makes him home's incoming player, walking back to
		// (72,200) as batsman, strike 2.
		run(5, batsman);
		batsman.tagOut();
		assertSame(batsman, Defines.getBase(0).incomming);
		settle(batsman);
		assertAt(Defines.playerPositions[2], batsman);
		assertEquals(2, batsman.getRole());
		assertSame(batsman, Defines.getBase(0).runner);
		assertEquals(2, bat.iStrikes);
	}

	@Test
	public void fielderChasesTheBallAndCatchesIt()
	{
		pitcher.addBall(ball);
		pitcher.throwTo(130, 110);
		fielder.followBall(ball);
		for(int i = 0; i < 200 && !fielder.hasBall(); i++)
			run(1, pitcher, fielder);
		assertTrue(fielder.hasBall());
		assertSame(fielder, ball.owner);
	}

	@Test
	public void fielderGoesToAPointOfTheBallsPathThenChasesIt()
	{
		BaseballPlayer right = field.players[4];
		pitcher.addBall(ball);
		pitcher.throwTo(130, 110);
		right.followPointAndBall(130, 90, ball, 10);
		run(9, pitcher, right);
		assertAt(new int[] {130, 90}, right);
		for(int i = 0; i < 200 && !right.hasBall(); i++)
			run(1, pitcher, right);
		assertTrue(right.hasBall());
	}

	@Test
	public void keeperFumblesAtMostOnce()
	{
		// Even at 100, the first catch is dropped and the ball left free; the second is held.
		Globals.CATCH_KEEPER_PLAYER = 100;
		firstKeeper.addBall(ball);
		assertFalse(firstKeeper.bCanCatchKeeper(ball));
		assertFalse(firstKeeper.hasBall());
		assertFalse(ball.isOwned());
		firstKeeper.addBall(ball);
		assertTrue(firstKeeper.bCanCatchKeeper(ball));
		assertTrue(firstKeeper.hasBall());
	}

	@Test
	public void playerWaitsAfterAMiss()
	{
		// a keeper missing a free ball at his feet waits TIME_BEFORE_CATCH, once
		Globals.CATCH_KEEPER_PLAYER = 0;
		// The free ball lies at his feet; at 0 he misses it on the first tick yet has it within
		// ten more.
		ball.iX = firstKeeper.getX() * 1000;
		ball.iY = firstKeeper.getY() * 1000;
		run(1, firstKeeper);
		assertFalse(firstKeeper.hasBall());
		run(10, firstKeeper);
		assertTrue(firstKeeper.hasBall());
		// after playerMissBall he stands 750 ms
		fielder.playerMissBall();
		fielder.followPoint(100, 50);
		// 18 ticks are 720 ms, under 750; in the next two he makes one 2 px step.
		run(18, fielder);
		assertEquals(80, fielder.getX());
		run(2, fielder);
		assertEquals(82, fielder.getX());
	}

	@Test
	public void lowLobBeforeItsFirstTouchIsNotTaken()
	{
		ball.bLob = ball.bShot = ball.bBeforeFirstTouch = true;
		ball.iZ = 2000;
		Globals.CHANCE_FOR_TAGOUT = 100;
		ball.iX = fielder.getX() * 1000;
		// Altitude 2 px and 2 px below him on the ground, so it is seen at (iY - iZ) / 1000, his
		// own y.
		ball.iY = fielder.getY() * 1000 + 2000;
		// At CHANCE_FOR_TAGOUT 100 isBallFromFirst is set and he leaves the ball; at 0 the left
		// fielder takes it instead.
		fielder.checkBall(ball, 40);
		assertTrue(fielder.isBallFromFirst());
		assertFalse(fielder.hasBall());
		Globals.CHANCE_FOR_TAGOUT = 0;
		BaseballPlayer left = field.players[2];
		ball.iX = left.getX() * 1000;
		ball.iY = left.getY() * 1000 + 2000;
		left.checkBall(ball, 40);
		assertFalse(left.isBallFromFirst());
		assertTrue(left.hasBall());
	}

	@Test
	public void passOnlyOnceHeldForTimeForPass()
	{
		pitcher.addBall(ball);
		pitcher.throwToPlayer(fielder);
		assertTrue(pitcher.hasBall());
		// 300 / 40 + 1 = 8 ticks, 320 ms, past TIME_FOR_PASS.
		run(Globals.TIME_FOR_PASS / 40 + 1, pitcher, fielder);
		pitcher.throwToPlayer(fielder);
		assertFalse(pitcher.hasBall());
		assertTrue(fielder.isTargetForBall());
		for(int i = 0; i < 100 && !fielder.hasBall(); i++)
			run(1, pitcher, fielder);
		assertTrue(fielder.hasBall());
		assertFalse(fielder.isTargetForBall());
	}

	@Test
	public void throwComesDownAtItsPointThenRollsSlowerAndStops()
	{
		pitcher.addBall(ball);
		// By Baseball.throwToPt, from (80,168) the point is 68 px off: climb 400 × 68 / 160 / 2 =
		// 85 px/s, in the air 2 × 85 / 400 = 0.425 s, and 160 px/s × 0.425 s = 68 px.
		pitcher.throwTo(80, 100);
		for(int i = 0; i < 100 && ball.beforeFirstTouch(); i++)
			ball.update(40);
		assertTrue(Math.abs(ball.getX() - 80) < 8 && Math.abs(ball.getY() - 100) < 8);
		// At the first touch the bounce dies and the ground speed drops to 160 × 2 / 3 = 106 px/s,
		// above a fifth of 160.
		assertFalse(ball.isSpeedUnder20Perc());
		// Friction takes 80 × 40 / 1000 = 3 px/s a tick, so 106 px/s is gone after 36 of these 100
		// ticks.
		for(int i = 0; i < 100; i++)
			ball.update(40);
		assertTrue(ball.isSpeedUnder20Perc());
		int iY = ball.getY();
		ball.update(40);
		assertEquals(iY, ball.getY());
	}

	@Test
	public void batsmanHitsTheBallBetweenTheFoulLines()
	{
		batsman.addBall(ball);
		// The hit angle is 226..314 degrees, up the screen and within 45 degrees of straight up,
		// so -dy is at least |dx|.
		batsman.shootBall();
		assertFalse(batsman.hasBall());
		assertTrue(ball.wasShot());
		for(int i = 0; i < 200; i++)
			ball.update(40);
		int iDX = ball.getX() - batsman.getX();
		int iDY = ball.getY() - batsman.getY();
		assertTrue(iDY < 0 && Math.abs(iDX) <= -iDY);
	}

	@Test
	public void hitLeavingTheFieldInTheAirIsAHomerun()
	{
		ball.bShot = true;
		ball.iX = 80000;
		ball.iY = 1000;
		ball.iSpeed = 200;
		ball.iAngle = 270;
		// At 270 degrees, 200 px/s for 40 ms moves it 8 px up, from 1 to -7 px; on the ground the
		// fence clamps it to 0.
		ball.update(40);
		assertFalse(ball.isHomerun());
		assertEquals(0, ball.getY());
		ball.iY = 1000;
		ball.iSpeed = 200;
		ball.iZ = 5000;
		// At 5 px altitude it falls 16 px/s × 40 ms to 4.36 px, still in the air as it leaves: a
		// homerun, since bShot is set.
		ball.update(40);
		assertTrue(ball.isHomerun());
	}

	@Test
	public void keeperCoversHisBase()
	{
		firstKeeper.prepareForCatch();
		settle(firstKeeper);
		assertAt(Defines.iGoalPos[0], firstKeeper);
		firstKeeper.toOwnBase();
		assertTrue(firstKeeper.goingForBase());
		settle(firstKeeper);
		assertAt(Defines.iCatchPos[3], firstKeeper);
		// Keeper index 3 lands in bases[(4 - 3) % 4], bases[1], first base.
		assertSame(firstKeeper, Defines.getBase(1).keeper);
		assertTrue(firstKeeper.isOnBase());
	}

	@Test
	public void playerPutOutGoesToTheBench()
	{
		fielder.showNumber();
		fielder.out();
		assertTrue(fielder.isOut());
		assertTrue(fielder.isOnBench());
		assertFalse(fielder.isNumberActive());
		fielder.toPoint(100, 50);
		run(3, fielder);
		assertEquals(80, fielder.getX());
		BaseballPlayer bench = bat.players[2];
		bench.out();
		assertFalse(bench.isOut());
	}

	@Test
	public void playerIsDrawnInHisTeamsColourWithHisNumber()
	{
		Bitmap bitmap = Bitmap.createBitmap(Defines.FIELD_W, Defines.FIELD_H, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new Canvas(bitmap));
		fielder.showNumber();
		fielder.paint(g, 0, 0);
		batsman.paint(g, 0, 0);
		int iX = fielder.getX();
		int iY = fielder.getY();
		assertEquals(0xffc81e1e, bitmap.getPixel(iX, iY));
		assertEquals(0xff1e1ec8, bitmap.getPixel(batsman.getX(), batsman.getY()));
		// the dot under him with his number on it; none under the batsman
		assertEquals(0xffffffff, bitmap.getPixel(iX - 3, iY + 8));
		assertEquals(0xff000000, bitmap.getPixel(iX, iY + 8));
		assertEquals(0, bitmap.getPixel(batsman.getX() - 3, batsman.getY() + 8));
		fielder.hideNumber();
		bitmap.eraseColor(0);
		fielder.paint(g, 0, 0);
		assertEquals(0, bitmap.getPixel(iX - 3, iY + 8));
	}

	@Test
	public void tapFindsThePlayerUnderIt()
	{
		int iX = fielder.getX();
		int iY = fielder.getY();
		assertTrue(fielder.isTouched(iX + 7, iY - 7));
		assertFalse(fielder.isTouched(iX + 8, iY));
		assertTrue(fielder.isInRange(iX + 8, iY));
		// (8,0) is 8 × 8 = 64, within iPlayerRadQuad 64; (6,6) is 72, past it.
		assertFalse(fielder.isInRange(iX + 6, iY + 6));
		fielder.out();
		assertFalse(fielder.isTouched(iX, iY));
	}
}
