/*
 * Stand-in for J2ME's javax.microedition.media.Player, a sound on the phone's audio device (see Manager).
 */
package javax.microedition.media;

public interface Player
{
	/**
	 * No MediaException declared
	 */
	void start();
}
