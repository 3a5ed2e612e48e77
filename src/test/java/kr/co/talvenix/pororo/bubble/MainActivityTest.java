/*
 * Robolectric tests that fix how MainActivity behaves from outside. It is the package's launch
 * entry. CallAndroid_U hands a URL to YoutubeActivity through the "URL" extra. checkApplication
 * opens either the companion app through an implicit VIEW intent or its store page. Each test
 * builds a fresh activity and reads the intents it started from its shadow, and
 * getNextStartedActivity removes each intent it returns.
 */
package kr.co.talvenix.pororo.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static final String VIDEO_URL = "https://www.youtube.com/watch?v=abc123";

	@Test
	public void launchIntentStartsMainActivity()
	{
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// A null result here means the manifest has no launcher activity, and the next line then
		// fails with a NullPointerException.
		Intent launch = packageManager.getLaunchIntentForPackage("kr.co.talvenix.pororo.bubble");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start, resume and visible, so a crash on a real launch intent fails
		// this test.
		assertNotNull(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
	}

	@Test
	public void videoFromUnityOpensInVideoScreen()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both sides of the hand-off are checked: the intent that CallAndroid_U starts, then
		// YoutubeActivity built from that same intent.
		activity.CallAndroid_U(VIDEO_URL);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(YoutubeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(VIDEO_URL, started.getStringExtra("URL"));

		// Reusing the captured intent means the "URL" key must match in both classes, so renaming
		// it in only one fails here.
		YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class, started).setup().get();
		WebView youtubeView = video.findViewById(R.id.youtube_view);
		// getLastLoadedUrl records the argument given to loadUrl, which proves the URL arrives
		// unchanged.
		assertEquals(VIDEO_URL, shadowOf(youtubeView).getLastLoadedUrl());
		assertTrue(youtubeView.getSettings().getJavaScriptEnabled());
		assertNotNull(shadowOf(youtubeView).getWebViewClient());
	}

	@Test
	public void checkApplicationOpensStoreWithoutCompanionApp()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fresh Robolectric package manager knows no companion activity, so the store fallback
		// is expected.
		activity.checkApplication();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=kr.co.iconix.pororotv", started.getDataString());
	}

	@Test
	public void checkApplicationOpensCompanionAppOnlyWhenItTakesDefaultLinks()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		ComponentName companion = new ComponentName("kr.co.iconix.pororotv", "kr.co.iconix.pororotv.LinkActivity");
		// The fake companion takes VIEW on the iconix scheme but first lacks CATEGORY_DEFAULT.
		packageManager.addActivityIfNotPresent(companion);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("iconix");
		packageManager.addIntentFilterForActivity(companion, filter);

		// Without CATEGORY_DEFAULT an implicit startActivity can't reach it: the store page opens.
		activity.checkApplication();
		assertEquals("market://details?id=kr.co.iconix.pororotv", shadowOf(activity).getNextStartedActivity().getDataString());

		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The same filter, now with CATEGORY_DEFAULT, is registered again so that the package
		// manager sees the category.
		packageManager.addIntentFilterForActivity(companion, filter);
		// The same activity is called again, so checkApplication must ask the package manager on
		// each call rather than keep the first answer.
		activity.checkApplication();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("iconix://app", started.getDataString());
	}
}
