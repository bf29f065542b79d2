/*
 * Robolectric tests that drive the book app through its launch screen (Resume, Open, Share App,
 * More Apps) and its reader (page pager, page label, seek bar, ads). Helpers start MainActivity
 * from the launch intent, open DetailsActivity by clicking a button and replaying the intent the
 * click started, and read state back from views, preferences, toasts, dialogs and the log. Ads are
 * checked by counting messages logged under the tag "Ads", which AdView writes on each banner load
 * and InterstitialAd on each show. Static state on MainActivity, mGridData and clickedItem, is
 * read directly.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.MyCustomPagerAdapter;
import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookReaderTest {

    /**
     * Used both to find the launch intent and as the id expected in every store link.
     */
    private static final String PACKAGE = "com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah";

    /**
     * Going through the launch intent also checks that the manifest makes MainActivity the
     * launcher; setup() runs create, start and resume so views and ads are in place.
     */
    private static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Builds the reader from the very intent the click started, so whatever extras it carries
     * reach DetailsActivity as they would in the app.
     */
    private static DetailsActivity open(MainActivity main, int button) {
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The manifest must register the reader.
        assertEquals(DetailsActivity.class.getName(), main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Log entries accumulate during a test, so callers read a count before an action and compare
     * after it.
     */
    private static long adLogs(String message) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(message)).count();
    }

    private static ViewPager pager(DetailsActivity reader) {
        return (ViewPager) reader.findViewById(R.id.viewPager);
    }

    private static String label(DetailsActivity reader) {
        return ((TextView) reader.findViewById(R.id.textView1)).getText().toString();
    }

    /** The page that the laid out pager shows: the one at its scroll position. */
    private static TouchImageView shownPage(DetailsActivity reader) {
        // Runs pending main-looper work first so the pager has laid out and scrolled to its
        // current item.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = pager(reader);
        // Child index need not match page index, so the shown page is the child whose left edge
        // equals the pager's scroll offset.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.imageViewZoom2);
            }
        }
    }

    @Test
    public void startScreenLoadsThePagesAndShowsItsButtons() {
        MainActivity main = start();
        int[] buttons = {R.id.buttonResume, R.id.buttonOpen, R.id.buttonShareApp, R.id.buttonOtherApps};
        String[] words = {"Resume", "Open", "Share App", "More Apps"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(words[i], ((Button) main.findViewById(buttons[i])).getText().toString());
        }
        // Five pages, a001 to a005, in this order.
        int[] pages = {R.raw.a001, R.raw.a002, R.raw.a003, R.raw.a004, R.raw.a005};
        assertEquals(pages.length, MainActivity.mGridData.size());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], MainActivity.mGridData.get(i).getImage());
        }
        // == checks identity: clickedItem must be the very first GridItem object, not an equal
        // copy.
        assertTrue(MainActivity.clickedItem == MainActivity.mGridData.get(0));
        // The logged name is the AdView's resource entry name, so this counts loads of that one
        // banner.
        assertEquals(1, adLogs("banner loadAd adViewMain"));
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        MainActivity main = start();
        main.findViewById(R.id.buttonShareApp).performClick();
        assertEquals("Please choose option..", ShadowToast.getTextOfLatestToast());
        // The share goes through a chooser; the wrapped ACTION_SEND is read back from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // contains rather than equals pins only the part tied to the package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + PACKAGE));
    }

    @Test
    public void moreAppsOpensTheStorePageOrNothing() {
        MainActivity main = start();
        main.findViewById(R.id.buttonOtherApps).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // With checkActivities(true) an intent no activity resolves is not recorded, so the second
        // click must start nothing and still not throw.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.buttonOtherApps).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static AlertDialog backDialog(MainActivity main) {
        // Each back press on the launch screen must show one more interstitial and a dialog titled
        // Thank You.
        long shown = adLogs("interstitial shown");
        main.onBackPressed();
        assertEquals(shown + 1, adLogs("interstitial shown"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void backAsksToRateOrQuit() {
        MainActivity main = start();
        // The negative button rates the app; idling runs the work the click posted before the
        // started intent is checked.
        backDialog(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());

        // No store app handles market:, only the browser handles the web store page.
        String web = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers the browser for exactly the web URL, so with checkActivities on only the web
        // intent resolves and the market: one does not.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(main.getApplication()).checkActivities(true);
        backDialog(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

        // A fresh activity, since the first was used for both rating paths; the positive button
        // must finish it.
        MainActivity quitting = start();
        backDialog(quitting).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quitting.isFinishing());
    }

    @Test
    public void openShowsTheFirstPageAndAds() {
        DetailsActivity reader = open(start(), R.id.buttonOpen);
        assertEquals(0, pager(reader).getCurrentItem());
        // getCreatedFromResId reports the raw resource the shown drawable was made from.
        assertEquals(R.raw.a001, shadowOf(shownPage(reader).getDrawable()).getCreatedFromResId());
        // The adapter's last set image view must sit two levels under the pager, inside a page
        // layout that is itself a pager child.
        assertEquals(pager(reader), ((MyCustomPagerAdapter) pager(reader).getAdapter()).getSetImageview().getParent().getParent());
        // The label is the 1-based page over the total, and the seek bar's max is the last index:
        // five pages give 1/5 and 4.
        assertEquals("1/5", label(reader));
        assertEquals(4, ((SeekBar) reader.findViewById(R.id.seekBar1)).getMax());
        // Across launch and open, exactly one adView3 banner load and one interstitial show.
        assertEquals(1, adLogs("banner loadAd adView3"));
        assertEquals(1, adLogs("interstitial shown"));
    }

    @Test
    public void pageMoveSetsLabelSeekBarAndResumeValue() {
        DetailsActivity reader = open(start(), R.id.buttonOpen);
        // Index 3 must show a004, label 4/5, seek bar 3, and store 3 under value_key_resume for
        // the Resume button.
        pager(reader).setCurrentItem(3);
        assertEquals(3, pager(reader).getCurrentItem());
        assertEquals(R.raw.a004, shadowOf(shownPage(reader).getDrawable()).getCreatedFromResId());
        assertEquals("4/5", label(reader));
        assertEquals(3, ((SeekBar) reader.findViewById(R.id.seekBar1)).getProgress());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(reader).getInt("value_key_resume", -1));
    }

    @Test
    public void everySixteenthPageMoveShowsAnInterstitial() {
        DetailsActivity reader = open(start(), R.id.buttonOpen);
        long shown = adLogs("interstitial shown");
        // Alternating between pages 1 and 2 makes each of the fifteen calls a real page change;
        // none shows an interstitial, the sixteenth does, and the seventeenth does not.
        for (int move = 1; move <= 15; move++) {
            pager(reader).setCurrentItem(move % 2 == 1 ? 1 : 2);
        }
        assertEquals(shown, adLogs("interstitial shown"));
        pager(reader).setCurrentItem(2);
        assertEquals(shown + 1, adLogs("interstitial shown"));
        pager(reader).setCurrentItem(0);
        assertEquals(shown + 1, adLogs("interstitial shown"));
    }

    @Test
    public void seekBarShowsItsPage() {
        DetailsActivity reader = open(start(), R.id.buttonOpen);
        ((SeekBar) reader.findViewById(R.id.seekBar1)).setProgress(2);
        // Moving the seek bar to 2 must move the pager to index 2, page a003, label 3/5.
        assertEquals(2, pager(reader).getCurrentItem());
        assertEquals(R.raw.a003, shadowOf(shownPage(reader).getDrawable()).getCreatedFromResId());
        assertEquals("3/5", label(reader));
    }

    @Test
    public void resumeOpensTheSavedPageOrElseTheFirst() {
        MainActivity main = start();
        // commit() writes at once, so the reader sees the saved page when it opens.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("value_key_resume", 3).commit();
        assertEquals(3, pager(open(main, R.id.buttonResume)).getCurrentItem());
        // A saved page out of range, 40 of 5, must fall back to the first page.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("value_key_resume", 40).commit();
        assertEquals("1/5", label(open(main, R.id.buttonResume)));
    }

    /**
     * Two fingers on y = 150 placed symmetrically about x = 150, span apart: span 200 puts them at
     * x = 50 and x = 250.
     */
    private static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] places = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            // Pointer ids stay 0 and 1 in every event so the detector treats them as one gesture.
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i].x = 150 + (i == 0 ? -span : span) / 2;
            places[i].y = 150;
        }
        return MotionEvent.obtain(0, 0, action, 2, fingers, places, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Before any pinch this is the scale ImageView chose to fit the page.
     */
    private static float zoom(TouchImageView page) {
        float[] values = new float[9];
        page.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsThePageOutAndBackNotBelowFitted() {
        TouchImageView page = shownPage(open(start(), R.id.buttonOpen));
        float fitted = zoom(page);
        page.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 200));
        // Spreading the fingers from 200 to 600 pinches out, so the scale must rise above fitted.
        page.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300));
        page.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 600));
        assertTrue(zoom(page) > fitted);
        // Closing back to span 200 brings the combined factor to about 1, and the 1x clamp keeps
        // the scale from going below fitted.
        page.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
        assertEquals(fitted, zoom(page), 0.001f);
    }

    @Test
    public void backInTheReaderReturnsToTheStartScreen() {
        DetailsActivity reader = open(start(), R.id.buttonOpen);
        long shown = adLogs("interstitial shown");
        // Back in the reader must finish it and show one more interstitial.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(shown + 1, adLogs("interstitial shown"));
    }
}
