/*
 * Starts a sound read from the classpath root as MPEG audio; an IOException is only printed.
 */
package sk.minotra.baseball;

import java.io.IOException;
import javax.microedition.media.Manager;

class SoundManager
{
	static void playSfx(String strName)
	{
		try
		{
			Manager.createPlayer(SoundManager.class.getResourceAsStream("/" + strName), "audio/mpeg").start();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
