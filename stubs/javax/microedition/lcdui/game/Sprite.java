/*
 * Stand-in for the J2ME runtime: javax.microedition.lcdui.game.Sprite, frames of one size cut from an
 * image left to right, top to bottom, drawn through Graphics. Only the members that the game calls.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite
{
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	Image img;
	int iFrameW;
	int iFrameH;
	int iFrame;
	int iTransform;
	int iX;
	int iY;

	public Sprite(Image img, int iFrameW, int iFrameH)
	{
		this.img = img;
		this.iFrameW = iFrameW;
		this.iFrameH = iFrameH;
	}

	public void setFrame(int iFrame)
	{
		// No range check; MIDP setFrame throws.
		this.iFrame = iFrame;
	}

	public void setTransform(int iTransform)
	{
		this.iTransform = iTransform;
	}

	public void setPosition(int iX, int iY)
	{
		this.iX = iX;
		this.iY = iY;
	}

	public void paint(Graphics g)
	{
		int iCols = img.getWidth() / iFrameW;
		g.drawRegion(img, iFrame % iCols * iFrameW, iFrame / iCols * iFrameH, iFrameW, iFrameH, iTransform, iX, iY, 0);
	}
}
