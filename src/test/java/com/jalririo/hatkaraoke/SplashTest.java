/*
 * Checks the Splash screen's two paths under Robolectric. With microphone and storage permission
 * granted, the load button shows, and a click opens Main_Kara5 with the ad config as a JSON extra
 * and finishes the splash. With them refused, the load button is hidden and the settings button
 * opens this app's details page in system settings. Granting there and then pausing and resuming
 * the activity brings the load button back.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

    @Test
    public void loadOpensMainScreenWithTheAdConfig() throws Exception {
        // Permissions are granted before the activity is created, because the load button's
        // visibility is read right after setup.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(View.VISIBLE, splash.loadButton.getVisibility());

        splash.loadButton.performClick();
        // The next screen starts only after the click's work completes, so the test waits for a
        // started activity before reading it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main_Kara5.class.getName(), next.getComponent().getClassName());
        // The extra carries the config as JSON text, so it is parsed before its fields are
        // checked.
        JSONObject config = new JSONObject(next.getStringExtra(Constants.EXTRA_CONFIG));
        assertEquals("com.example.guitartuner", config.getString("PackageName"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsLeadToTheAppSettings() {
        // Nothing is granted in this test, so Robolectric reports both permissions as denied.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        assertEquals(View.GONE, splash.loadButton.getVisibility());

        splash.settingsButton.performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details page is opened for this app's own package, given as a package: URI.
        assertEquals("package:com.jalririo.hatkaraoke", settings.getDataString());

        // Granted there, the load button is back on return.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity is only paused and resumed, not recreated, so the same button is checked
        // again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, splash.loadButton.getVisibility());
    }
}
