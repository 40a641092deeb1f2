/*
 * Drives the home screen under Robolectric to check its extras: the about dialog, its contact
 * buttons and the rating prompt. Each test launches the home activity through
 * MainActivityTest.launch, opens the dialog it needs, and clicks controls through tap, which finds
 * them by visible text or content description as a student would. Started activities are read back
 * from the home activity's shadow with getNextStartedActivity, so each assertion checks the intent
 * the app asked for. The package manager is primed before launching, since the contact buttons
 * pick their intent by what is installed or can be resolved.
 */
package com.elnelin.lecturia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.elnelin.lecturia.View.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenExtrasTest extends RobolectricSupport {

    /** Taps the view that shows this text or description, as the student does. */
    static void tap(View root, String label) {
        ArrayList<View> views = new ArrayList<>();
        // Both flags are OR-ed, so a view found only by its content description, such as the image
        // that opens About, counts as a match too.
        root.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one match is required, with the label as the failure message, so a missing or
        // ambiguous label fails here instead of clicking the wrong view.
        assertEquals(label, 1, views.size());
        views.get(0).performClick();
    }

    /** The about dialog, opened from the home screen's image. */
    static Dialog openAbout(MainActivity home) {
        tap(home.getWindow().getDecorView(), "About");
        // The dialog shown last is taken as the about dialog, so no other dialog may open between
        // the launch and this tap.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutDialogShowsTheVersionName() {
        Dialog about = openAbout(MainActivityTest.launch());
        assertTrue(about.isShowing());
        assertEquals("v 1.0", ((TextView) about.findViewById(R.id.tvVersionNumber)).getText().toString());
    }

    @Test
    public void contactButtonsOpenTheWebPagesWhenNoAppTakesThem() {
        // With activity checking on, starting an intent that nothing resolves throws, so each link
        // below is registered with a browser entry first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        for (String link : new String[] {"https://www.facebook.com/Example.Developer", "http://telegram.me/LECTURIA",
                "https://api.whatsapp.com/send?phone=000000000000"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        }
        MainActivity home = MainActivityTest.launch();
        View about = openAbout(home).getWindow().getDecorView();

        ArrayList<String> opened = new ArrayList<>();
        for (String button : new String[] {"Facebook", "Telegram", "WhatsApp"}) {
            tap(about, button);
            // Each tap is expected to start one activity; reading them in button order makes the
            // list below match only when every button opens its own link.
            opened.add(shadowOf(home).getNextStartedActivity().getDataString());
        }
        assertEquals(List.of("https://www.facebook.com/Example.Developer", "http://telegram.me/LECTURIA",
                "https://api.whatsapp.com/send?phone=000000000000"), opened);
    }

    @Test
    public void whatsAppButtonOpensTheChatWhenWhatsAppIsInstalled() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Only the package is installed and no browser is registered, so the button must choose
        // the app's conversation screen over the web link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        MainActivity home = MainActivityTest.launch();
        tap(openAbout(home).getWindow().getDecorView(), "WhatsApp");

        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"), chat.getComponent());
        // The jid extra is the same number as in the web link, followed by the WhatsApp user
        // suffix.
        assertEquals("000000000000@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void ratingDialogShowsOnTheTwentiethSessionAndAGoodRatingOpensTheStorePage() {
        // Sessions 1 to 19 must show no rating dialog; the session count builds up across the
        // launches in this test until the twentieth brings it up.
        for (int session = 1; session < 20; session++) {
            MainActivityTest.launch();
            assertFalse("session " + session, ShadowDialog.getLatestDialog() instanceof RatingDialog);
        }
        MainActivity home = MainActivityTest.launch();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());

        ((RatingBar) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(4);
        // Setting four stars submits the rating at once, so the dialog closes and the store page
        // opens without a further tap.
        assertFalse(rating.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.unitswebclient",
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
