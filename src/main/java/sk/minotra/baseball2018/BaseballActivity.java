/*
 * The activity the app starts with; its whole content is one new GameView.
 */
package sk.minotra.baseball2018;

import android.app.Activity;
import android.os.Bundle;
import sk.minotra.baseball.GameView;

public class BaseballActivity extends Activity
{
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(new GameView(this));
	}
}
