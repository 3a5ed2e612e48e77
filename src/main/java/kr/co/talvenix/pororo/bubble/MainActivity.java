/*
 * Receives a string from the Unity side and opens it in YoutubeActivity, and can open the app
 * behind a custom URI scheme or fall back to its store listing when nothing handles that scheme.
 */
package kr.co.talvenix.pororo.bubble;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

public class MainActivity extends UnityPlayerActivity
{
	String PororoURLBaseString = "iconix://app";
	String packageName = "kr.co.iconix.pororotv";
	String msgURL;
	/**
	 * 새로 덮어씌운 메소드
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * 유니티에서 넘어온 메세지를 받아서 처리한다.
	 * @param 	strMsg
	 */
	public void CallAndroid_U(String strMsg)
	{
		// The string goes out under the extra key "URL", so the receiving activity must read that
		// same key.
		msgURL = strMsg;
		Intent intent = new Intent(getApplicationContext(), YoutubeActivity.class);
		intent.putExtra("URL",msgURL);
		startActivity(intent);
	}

	/**
	 * Launching the store page only when the scheme has no handler keeps the first startActivity
	 * from failing.
	 */
	public void checkApplication(){
		if(isAvailableIntent()){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PororoURLBaseString)));
		}else{
			String referrer = "market://details?id="+packageName;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(referrer)));
		}
	}

	public boolean isAvailableIntent(){
		Uri PororoLinkUri = Uri.parse( PororoURLBaseString );
		Intent intentPororoLink = new Intent( Intent.ACTION_VIEW, PororoLinkUri );
		PackageManager packageMgr = this.getPackageManager();
		// MATCH_DEFAULT_ONLY counts only activities that startActivity could pick for this
		// implicit intent, so a null or empty list means false.
		List<ResolveInfo> list = packageMgr.queryIntentActivities(intentPororoLink,
				PackageManager.MATCH_DEFAULT_ONLY );
		return list != null  && list.size() > 0;
	}
}
