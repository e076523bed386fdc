package com.jalririo.hatkaraoke;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The launcher screen. It asks for the microphone and storage; with both granted, load opens the
 * main screen, and a user who refused gets a button to the app's system settings instead.
 */
public class Splash extends Activity {
	private static final String[] PERMISSIONS = { Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	Button loadButton;
	Button settingsButton;
	boolean openedSettings = false;
	LinearLayout adContainer;
	AdView adFallbackView;
	private com.facebook.ads.AdView banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		loadButton = (Button) findViewById(R.id.btnLoad);
		settingsButton = (Button) findViewById(R.id.btnSettings);
		loadButton.setOnClickListener(new StartLoadClickListener(this));
		settingsButton.setOnClickListener(new AppSettingsClickListener(this));

		adContainer = (LinearLayout) findViewById(R.id.adViewContainer);
		adFallbackView = (AdView) findViewById(R.id.ad);
		adFallbackView.loadAd(new AdRequest.Builder().build());
		banner = new com.facebook.ads.AdView(this, getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);
		adContainer.addView(banner);
		banner.setAdListener(new SplashAdListener(this));
		banner.loadAd();

		if (!showButtons()) {
			requestPermissions(PERMISSIONS, 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the system settings: the user may have granted what was refused.
		if (openedSettings) {
			openedSettings = false;
			showButtons();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		showButtons();
	}

	/**
	 * Shows load once every permission is granted, else the settings button; says which.
	 */
	private boolean showButtons() {
		boolean granted = true;
		for (String permission : PERMISSIONS) {
			granted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		}
		loadButton.setVisibility(granted ? View.VISIBLE : View.GONE);
		settingsButton.setVisibility(granted ? View.GONE : View.VISIBLE);
		return granted;
	}
}
