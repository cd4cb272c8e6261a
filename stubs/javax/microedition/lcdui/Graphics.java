/*
 * Stand-in for the J2ME runtime: javax.microedition.lcdui.Graphics drawing onto an Android Canvas.
 * Only the members that the game calls.
 */
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import javax.microedition.lcdui.game.Sprite;

public class Graphics
{
	Canvas canvas;
	Paint paint = new Paint();

	public Graphics(Canvas canvas)
	{
		this.canvas = canvas;
	}

	public void setColor(int iRGB)
	{
		paint.setColor(0xff000000 | iRGB);
	}

	public void fillRect(int iX, int iY, int iW, int iH)
	{
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(iX, iY, iX + iW, iY + iH, paint);
	}

	public void drawArc(int iX, int iY, int iW, int iH, int iStart, int iArc)
	{
		paint.setStyle(Paint.Style.STROKE);
		// J2ME turns counter-clockwise, Android clockwise
		canvas.drawArc(new RectF(iX, iY, iX + iW, iY + iH), -iStart, -iArc, false, paint);
	}

	// anchor 0: (iX, iY) is the top-left corner
	public void drawImage(Image img, int iX, int iY, int iAnchor)
	{
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_NONE, iX, iY, iAnchor);
	}

	// TRANS_NONE draws the region as it is, TRANS_MIRROR mirrors it left to right
	public void drawRegion(Image img, int iSrcX, int iSrcY, int iW, int iH, int iTransform, int iX, int iY, int iAnchor)
	{
		canvas.save();
		if(iTransform == Sprite.TRANS_MIRROR)
			canvas.scale(-1, 1, iX + iW / 2f, 0);
		// iAnchor is ignored, always top-left; MIDP honours the anchor.
		canvas.drawBitmap(img.bitmap, new Rect(iSrcX, iSrcY, iSrcX + iW, iSrcY + iH), new Rect(iX, iY, iX + iW, iY + iH), null);
		canvas.restore();
	}
}
