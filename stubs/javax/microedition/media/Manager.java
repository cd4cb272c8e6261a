/*
 * Stand-in for the phone's audio device behind J2ME's javax.microedition.media: the sound is read as a
 * device would take it, and nothing is heard. Only the members that the game calls.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public class Manager
{
	public static Player createPlayer(InputStream is, String strType) throws IOException
	{
		if(is == null)
			throw new IllegalArgumentException("no sound");
		// Closed unread; MIDP reads it.
		is.close();
		return new Player()
		{
			public void start()
			{
			}
		};
	}
}
