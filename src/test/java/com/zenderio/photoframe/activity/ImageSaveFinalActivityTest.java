/*
 * Checks the screen shown after a save: sharing the saved file to a chosen app or through the
 * system chooser, and the home, right and back controls. Before each test, a 2048-byte file is
 * written in the save folder, its path is put in Utility.shareurl and an 8x8 bitmap is put in
 * EditingActivity.finalEditedBitmapImage, all before the activity is built. The file and any
 * folders made are removed after each test.
 */
package com.zenderio.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zenderio.photoframe.R;
import com.zenderio.photoframe.SavedFolder;
import com.zenderio.photoframe.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveFinalActivityTest {
    private File saved;
    private ImageSaveFinalActivity activity;
    private ShadowActivity shadow;

    @Before
    public void openWithSavedPicture() throws Exception {
        SavedFolder.make();
        saved = SavedFolder.write("saved.jpg", 2048);
        Utility.shareurl = saved.getPath();
        EditingActivity.finalEditedBitmapImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ImageSaveFinalActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @After
    public void removeFiles() {
        SavedFolder.remove(saved);
    }

    @Test
    public void sharesTheFileToTheChosenApp() throws Exception {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // With activity checking on, starting an intent that no registered activity resolves
        // throws, so the share must match the filter registered below.
        application.checkActivities(true);
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches what the share intent sends: ACTION_SEND, the default category and an
        // image type.
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, filter);

        activity.findViewById(R.id.ivHike).performClick();
        // No activity is registered for this target, so the screen shows a toast instead of
        // starting anything.
        assertEquals("Hike doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivInsta).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals("com.instagram.android", share.getPackage());
        // The extra text is the store link prefix followed by the app's package name.
        assertEquals(Utility.package_name + "com.zenderio.photoframe", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider, carrying the file's name under
        // the sdcard path segment.
        assertEquals("content://com.khushideveloper.PhotoFrame.provider/sdcard/saved.jpg", stream.toString());

        // With checking off, the chooser intent starts even though nothing resolves it.
        application.checkActivities(false); // Robolectric has no system chooser to resolve
        activity.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped share intent names no package, so it is not tied to one app.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void homeAndBackLeaveTheScreen() {
        // Both controls must start MainActivity with exactly these two flags; together they clear
        // the existing task, so back does not return here.
        for (int id : new int[]{R.id.iv_home, R.id.img_right}) {
            activity.findViewById(id).performClick();
            Intent home = shadow.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
