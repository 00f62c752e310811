/*
 * Robolectric tests of the splash screen's upgrade check against the stub API. Without an upgrade
 * it opens the main screen and finishes. With an upgrade it shows a dialog whose download button
 * opens a store page, a web fallback or a plain link, and whose cancel button closes the splash.
 * The tests also cover the two connection-failure toasts and the privacy line. start stores the
 * activity in splash for the assertions. upgradeDialog changes the stub's upgrade object before
 * starting, because the stub serialises its data again for each request.
 */
package com.mitevex.moviebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends WithStubApi {

    private SplashActivity splash;

    private SplashActivity start() {
        return splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private AlertDialog upgradeDialog(boolean isPlayStore, String link) throws InterruptedException {
        JsonObject upgrade = api.data.getAsJsonObject("upgrade");
        // These three fields are what the splash reads from the upgrade answer: whether to
        // upgrade, whether the link is a store package name, and the link itself.
        upgrade.addProperty("shouldUpgrade", true);
        upgrade.addProperty("isPlayStore", isPlayStore);
        upgrade.addProperty("link", link);
        start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent download(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that the button's click has been handled and its activity
        // started before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noUpgradeOpensMainScreenAndFinishes() throws InterruptedException {
        start();
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeFromTheStoreOpensItsPage() throws InterruptedException {
        Intent intent = download(upgradeDialog(true, "com.example.newer"));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.newer"), intent.getData());
    }

    @Test
    public void upgradeFromTheStoreFallsBackToTheWebWithoutAStoreApp() throws InterruptedException {
        // With this check on, Robolectric resolves started intents against the package manager.
        // Only the https store URL gets a handler below, so the market intent has none and the
        // test expects the web URL to be started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.newer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(browser.activityInfo);
        assertEquals(web.getData(), download(upgradeDialog(true, "com.example.newer")).getData());
    }

    @Test
    public void upgradeWithALinkOpensTheLink() throws InterruptedException {
        // A link that is not for the store is opened exactly as given.
        assertEquals(Uri.parse("http://example.com/moviebox.apk"), download(upgradeDialog(false, "http://example.com/moviebox.apk")).getData());
    }

    @Test
    public void cancelClosesTheSplash() throws InterruptedException {
        AlertDialog dialog = upgradeDialog(true, "com.example.newer");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Cancel must finish the splash without opening the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noServerShowsTheConnectionToast() throws InterruptedException {
        api.stop();
        start();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(splash.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorShowsTheConnectionToast() throws InterruptedException {
        // Every request gets a 404, and the splash shows the same toast as for no server.
        answerWithErrors();
        start();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(splash.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyTextOpensTheInfoScreen() {
        start();
        splash.findViewById(R.id.txt_privacy).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(new ComponentName(splash, InfoActivity.class), intent.getComponent());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        ViewGroup page = info.findViewById(android.R.id.content);
        // The content view's first child is the InfoFragment root, and that root's first child is
        // the TextView holding the info string.
        TextView text = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
        assertEquals(info.getString(R.string.info), text.getText().toString());
    }
}
