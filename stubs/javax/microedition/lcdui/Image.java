/*
 * Stand-in for the J2ME runtime: javax.microedition.lcdui.Image over an Android Bitmap, loaded from the
 * classpath as J2ME loads it from the jar. Only the members that the game calls.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

public class Image
{
	Bitmap bitmap;

	public static Image createImage(String strName) throws IOException
	{
		InputStream is = Image.class.getResourceAsStream(strName);
		if(is == null)
			throw new IOException(strName);
		Image img = new Image();
		// Undecodable data gives null here; MIDP throws.
		img.bitmap = BitmapFactory.decodeStream(is);
		is.close();
		return img;
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}
}
