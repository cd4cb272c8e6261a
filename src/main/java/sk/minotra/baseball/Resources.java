package sk.minotra.baseball;

import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class Resources
{
	// a player moves at most RUNNER_SPEED/32 px an update on an axis, less than TARGET_DIFF
	static final int RUNNER_SPEED = 64;
	static final int TARGET_DIFF = 3;

	// {frame width, touch half-range, reference x, reference y}, {frames, frame height, 0, player height}
	static final int[][] iRunnerAtt = {{8, 8, 4, 6}, {6, 12, 0, 12}};
	// by direction: up, up-right, right, down-right, down; 3 run frames a team
	static Sprite[] sprRunners = new Sprite[5];
	static Image imgDot;
	static int iDotW2;
	static final int FNT_NUM_W = 4;
	static int iFntNumX;
	static final int iFntNumY = 1;
	static Sprite sprNumbers;

	static
	{
		try
		{
			for(int i = 0; i < sprRunners.length; i++)
				sprRunners[i] = new Sprite(Image.createImage("/r" + i + ".png"), iRunnerAtt[0][0], iRunnerAtt[1][1]);
			imgDot = Image.createImage("/dot.png");
			sprNumbers = new Sprite(Image.createImage("/num.png"), FNT_NUM_W, 5);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		iDotW2 = imgDot.getWidth() / 2;
		// Numbers start one pixel right of the dot's middle.
		iFntNumX = iDotW2 + 1;
	}

	// anchor 1 (HCENTER): iX is the middle of the number
	static void drawNumbers(Graphics g, String str, int iX, int iY, int iAnchor)
	{
		// Centred: "12" at 50 starts at 46, each digit 4 wide.
		if((iAnchor & 1) != 0)
			iX -= str.length() * FNT_NUM_W / 2;
		for(int i = 0; i < str.length(); i++)
		{
			// Frame is the digit's value: '7' draws frame 7.
			sprNumbers.setFrame(str.charAt(i) - '0');
			sprNumbers.setPosition(iX + i * FNT_NUM_W, iY);
			sprNumbers.paint(g);
		}
	}
}
