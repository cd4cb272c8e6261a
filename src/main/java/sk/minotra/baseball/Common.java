/*
 * Integer geometry and random helpers for the ball and players, using one shared generator.
 */
package sk.minotra.baseball;

import java.util.Random;

class Common
{
	static Random rnd = new Random();

	// degrees 0..359, 90 down the screen
	static int atan(int iDY, int iDX)
	{
		// atan2 gives -180..180; adding 360 and taking the remainder maps it to 0..359, e.g.
		// straight up, dy -1, is -90 then 270.
		return ((int)Math.round(Math.toDegrees(Math.atan2(iDY, iDX))) + 360) % 360;
	}

	// the components of a vector 128 long
	static int getVecX(int iAngle)
	{
		return (int)Math.round(Math.cos(Math.toRadians(iAngle)) * 128);
	}

	static int getVecY(int iAngle)
	{
		return (int)Math.round(Math.sin(Math.toRadians(iAngle)) * 128);
	}

	static int distance(int iX1, int iY1, int iX2, int iY2)
	{
		return (int)Math.sqrt((iX2 - iX1) * (iX2 - iX1) + (iY2 - iY1) * (iY2 - iY1));
	}

	// 0..iMax-1
	static int getRandomUInt(int iMax)
	{
		return rnd.nextInt(iMax);
	}
}
