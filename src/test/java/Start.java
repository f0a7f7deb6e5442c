/*
 * Runs the app's launcher entry point under Robolectric. It resolves the launcher activity from
 * the package manager, starts it, starts the activity it asked for, and prints both class names.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher would and prints which screen opened:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dream.collage.maker.pro");
		// The first class comes from the manifest's launcher entry, not from a fixed name.
		Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity launch = Robolectric.buildActivity(first, launcher).setup().get();
		// The second screen is built from the intent the first one sent, so it receives the same
		// extras.
		Intent next = shadowOf(launch).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(screen, next).setup();
		System.out.println("Started " + first.getSimpleName() + "; it opened " + screen.getSimpleName());
	}
}
