/*
 * Replays the two calls made from the Unity side, without assertions, and prints what each one
 * started. The URL from the url system property goes through CallAndroid_U into YoutubeActivity,
 * and then the intent from checkApplication is shown.
 */
package kr.co.talvenix.pororo.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 유니티 쪽이 하는 일: mvn test -Dtest=UnityExample -Durl=...
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
	@Test
	public void run()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without -Durl the property is null, and that null is passed to CallAndroid_U as is.
		activity.CallAndroid_U(System.getProperty("url"));
		Intent videoIntent = shadowOf(activity).getNextStartedActivity();
		YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class, videoIntent).setup().get();
		WebView youtubeView = video.findViewById(R.id.youtube_view);
		System.out.println("Video screen loaded: " + shadowOf(youtubeView).getLastLoadedUrl());

		activity.checkApplication();
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("checkApplication started: " + started.getAction() + " " + started.getDataString());
	}
}
