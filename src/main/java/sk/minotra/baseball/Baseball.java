package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;

class Baseball
{
	// px/s/s
	static final int GRAVITY = 400;
	static final int FRICTION = 80;
	// px/s
	static final int THROW_SPEED = 160;

	// the ground position and the altitude, in thousandths of a pixel
	int iX;
	int iY;
	int iZ;
	// the ground speed, the speed it started with and the climb, in px/s
	int iSpeed;
	int iStartSpeed;
	int iVZ;
	int iAngle;
	// the points of its path passed since it was thrown, one an update
	int iPoint;
	boolean bBeforeFirstTouch;
	boolean bLob;
	boolean bShot;
	boolean bHomerun;

	BaseballPlayer owner;
	BaseballPlayer follower;
	BaseballPlayer target;

	boolean isOwned()
	{
		return owner != null;
	}

	void own(boolean bOwn, BaseballPlayer player)
	{
		owner = bOwn ? player : null;
		if(!bOwn)
			return;
		// Zeroed so that once released, update finds it at rest and leaves it there until the next
		// launch.
		iSpeed = iVZ = iZ = 0;
		bBeforeFirstTouch = false;
		follower = null;
		// the flight is over: its receiver is no longer waiting for it
		if(target != null)
			target.nullBallTarget();
		target = null;
	}

	void follow(BaseballPlayer player)
	{
		follower = player;
	}

	boolean hasFollower()
	{
		return follower != null;
	}

	BaseballPlayer getFollowPlayer()
	{
		return follower;
	}

	int getX()
	{
		return iX / 1000;
	}

	int getY()
	{
		return iY / 1000;
	}

	// where it is seen, its altitude lifting it up the screen
	int getRealPosX()
	{
		return getX();
	}

	int getRealPosY()
	{
		return (iY - iZ) / 1000;
	}

	int getAltitude()
	{
		return iZ / 1000;
	}

	boolean beforeFirstTouch()
	{
		return bBeforeFirstTouch;
	}

	boolean isLob()
	{
		return bLob;
	}

	boolean wasShot()
	{
		return bShot;
	}

	boolean isHomerun()
	{
		return bHomerun;
	}

	boolean isSpeedUnder20Perc()
	{
		// Under a fifth of the launch speed: from 160 px/s, true once below 32.
		return iSpeed * 5 < iStartSpeed;
	}

	boolean passPoint(int i)
	{
		return iPoint > i;
	}

	void throwToPlayer(BaseballPlayer player)
	{
		throwToPt(player.getX(), player.getY());
		target = player;
	}

	// a throw that comes down at the point
	void throwToPt(int iToX, int iToY)
	{
		update(0);
		// Lands at the point: flight time distance/THROW_SPEED equals 2*climb/GRAVITY, so 80 px
		// gives a climb of 100 px/s.
		launch(Common.atan(iToY - getY(), iToX - getX()), THROW_SPEED, GRAVITY * Common.distance(getX(), getY(), iToX, iToY) / THROW_SPEED / 2);
	}

	// the hit: between the foul lines, which leave home at 225 and 315 degrees, a lob or a grounder
	void inFieldShoot()
	{
		update(0);
		boolean bHigh = Common.getRandomUInt(2) == 0;
		// Angle 226..314, inside the foul lines; ground speed 80..199; climb 150..249 for a lob,
		// else 40.
		launch(226 + Common.getRandomUInt(89), 80 + Common.getRandomUInt(120), bHigh ? 150 + Common.getRandomUInt(100) : 40);
		bShot = true;
		bLob = bHigh;
	}

	private void launch(int iA, int iGroundSpeed, int iClimb)
	{
		iAngle = iA;
		iSpeed = iStartSpeed = iGroundSpeed;
		iVZ = iClimb;
		iPoint = 0;
		target = null;
		bBeforeFirstTouch = true;
		bLob = bShot = bHomerun = false;
	}

	void update(int iTick)
	{
		if(owner != null)
		{
			iX = owner.getX() * 1000;
			iY = owner.getY() * 1000;
			return;
		}
		if(iSpeed == 0 && iZ == 0 && iVZ == 0)
			return;
		iPoint++;
		// Vectors are 128 long and px/s times ms gives thousandths: at 160 px/s a 40 ms tick moves
		// 6400, 6.4 px.
		iX += Common.getVecX(iAngle) * iSpeed / 128 * iTick;
		iY += Common.getVecY(iAngle) * iSpeed / 128 * iTick;
		if(iZ > 0 || iVZ > 0)
		{
			iVZ -= GRAVITY * iTick / 1000;
			iZ += iVZ * iTick;
			if(iZ <= 0)
			{
				// it touches the ground: bounces lower and goes on slower
				iZ = 0;
				// A third of the fall speed back, none under 40: a 150 px/s fall bounces at 50, a
				// 100 px/s fall not at all.
				iVZ = -iVZ / 3 < 40 ? 0 : -iVZ / 3;
				iSpeed = iSpeed * 2 / 3;
				bBeforeFirstTouch = false;
			}
		}
		else
			iSpeed = Math.max(0, iSpeed - FRICTION * iTick / 1000);

		if(iX < 0 || iY < 0 || iX > Defines.FIELD_W * 1000 || iY > Defines.FIELD_H * 1000)
		{
			if(iZ > 0)
				bHomerun = bShot;
			else
			{
				// the fence stops it
				iX = Math.max(0, Math.min(iX, Defines.FIELD_W * 1000));
				iY = Math.max(0, Math.min(iY, Defines.FIELD_H * 1000));
				iSpeed = 0;
			}
		}
	}

	void paint(Graphics g)
	{
		g.setColor(0x204020);
		g.fillRect(getX() - 1, getY(), 3, 1);
		g.setColor(0xffffff);
		g.fillRect(getRealPosX() - 1, getRealPosY() - 1, 3, 3);
	}
}
