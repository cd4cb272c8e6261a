/*
 * Runs the game on the UI thread: run advances the ball, then every player, redraws and reposts
 * itself each TICK ms. onDraw scales the field to the view and paints grass, bases, players and
 * ball. onTouchEvent turns a tap into field pixels and, by who holds the ball and who was tapped,
 * throws, hits, passes, sends a runner or sets a fielder chasing.
 */
package sk.minotra.baseball;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import javax.microedition.lcdui.Graphics;

// The field with both teams and the ball: the game loop, the drawing and the taps.
public class GameView extends View implements Runnable
{
	static final int TICK = 40;

	// the fielding side: pitcher, shortstop, outfielders, catcher, keepers; the batting side: the batsman, the rest on the bench
	BaseballTeam[] teams = {new BaseballTeam(0, false, new int[] {1, 7, 8, 9, 10, 11, 12, 13, 14}), new BaseballTeam(1, true, new int[] {2, 0, 0, 0, 0, 0, 0, 0, 0})};
	Baseball ball = new Baseball();
	float fScale = 1;

	public GameView(Context context)
	{
		super(context);
		for(int i = 0; i < teams[0].players.length; i++)
			teams[0].players[i].showNumber();
		// The pitcher, first of team 0, starts holding the ball.
		teams[0].players[0].addBall(ball);
		postDelayed(this, TICK);
	}

	public void run()
	{
		// The ball moves first, so a held ball takes its owner's position from before the players
		// move.
		ball.update(TICK);
		for(int t = 0; t < 2; t++)
			for(int i = 0; i < teams[t].players.length; i++)
				teams[t].players[i].update(ball, TICK, false);
		invalidate();
		postDelayed(this, TICK);
	}

	protected void onSizeChanged(int iW, int iH, int iOldW, int iOldH)
	{
		// Keeps the field's aspect; e.g. a 480x800 view gives min(3.0, 3.40) = 3.
		fScale = Math.min(iW / (float)Defines.FIELD_W, iH / (float)Defines.FIELD_H);
	}

	protected void onDraw(Canvas canvas)
	{
		canvas.scale(fScale, fScale);
		Graphics g = new Graphics(canvas);
		g.setColor(0x308030);
		g.fillRect(0, 0, Defines.FIELD_W, Defines.FIELD_H);
		g.setColor(0xffffff);
		for(int i = 0; i < 4; i++)
			g.fillRect(Defines.iGoalPos[i][0] - 2, Defines.iGoalPos[i][1] - 2, 4, 4);
		for(int t = 0; t < 2; t++)
			for(int i = 0; i < teams[t].players.length; i++)
				teams[t].players[i].paint(g, 0, 0);
		ball.paint(g);
	}

	public boolean onTouchEvent(MotionEvent e)
	{
		if(e.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		int iX = (int)(e.getX() / fScale);
		int iY = (int)(e.getY() / fScale);
		BaseballPlayer holder = null;
		BaseballPlayer touched = null;
		// holder ends as the last player holding the ball; touched is the first player hit, team 0
		// first.
		for(int t = 0; t < 2; t++)
			for(int i = 0; i < teams[t].players.length; i++)
			{
				if(teams[t].players[i].hasBall())
					holder = teams[t].players[i];
				if(touched == null && teams[t].players[i].isTouched(iX, iY))
					touched = teams[t].players[i];
			}
		if(touched == null)
		{
			if(holder != null)
				holder.throwTo(iX, iY);
		}
		else if(touched == holder && touched.isBatsman())
			touched.shootBall();
		// the fielding roles, or the batsman waiting
		else if(holder != null && touched.canCatchByRole())
			holder.throwToPlayer(touched);
		else if(touched.isRunner())
		{
			// A runner for whom runToBase is true is sent back; otherwise he is sent to his goal.
			if(touched.runToBase())
				touched.returnToBase();
			else
				touched.toGoal();
		}
		else if(holder == null && touched.canCatchByRole())
			touched.followBall(ball);
		return true;
	}
}
