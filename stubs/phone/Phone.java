/*
 * Stand-in for the phone that runs the app: Robolectric runs it (mvn -B test -Dtest=Phone -Dtaps="x,y,ms ...").
 * It starts the app by its launcher intent, as a phone's launcher does, taps the screen at each pixel point
 * x,y, lets the game run ms after each tap, and saves what the screen shows to target/screen.png.
 */
package phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(PhoneRunner.class)
public class Phone
{
	// the app as the launcher starts it, left to run for a second
	public static Activity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("sk.minotra.baseball2018");
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		return activity;
	}

	public static void tap(Activity activity, int iX, int iY, int iMs)
	{
		// Sends only ACTION_DOWN; a real tap also sends ACTION_UP.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, iX, iY, 0));
		ShadowLooper.idleMainLooper(iMs, TimeUnit.MILLISECONDS);
	}

	@Test
	public void run() throws Exception
	{
		Activity activity = launch();
		String[] strTaps = System.getProperty("taps", "").trim().split("\\s+");
		for(int i = 0; i < strTaps.length; i++)
		{
			if(strTaps[i].length() == 0)
				continue;
			String[] str = strTaps[i].split(",");
			tap(activity, Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));
		}
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream os = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
	}
}
