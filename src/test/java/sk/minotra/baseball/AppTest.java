/*
 * Launches the app, taps the batsman and expects the pitcher's pass to reach him within 1.5 s.
 */
package sk.minotra.baseball;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import phone.Phone;
import phone.PhoneRunner;

@RunWith(PhoneRunner.class)
public class AppTest
{
	@Test
	public void pitchReachesTheBatsman() throws Exception
	{
		Activity activity = Phone.launch();
		GameView view = (GameView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		BaseballPlayer batsman = view.teams[1].players[0];
		// Field pixels times fScale give the screen point that onTouchEvent maps back to him.
		Phone.tap(activity, (int)(batsman.getX() * view.fScale), (int)(batsman.getY() * view.fScale), 1500);
		assertTrue(batsman.hasBall());
	}
}
