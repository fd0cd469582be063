/*
 * Tests the saved pictures screen against five real files in the save folder. Only three are
 * expected to be listed: a.jpg, b.png and aviary_c.jpeg at 2048 bytes, but not the 100-byte
 * tiny.jpg or photo.jpeg. The tests cover the file scan, wrap-around paging with the "n/total"
 * counter, confirmed deletion down to the empty state, sharing through the chooser, and the
 * read-permission request. click() idles the main looper after each tap, so work the screen posts
 * has run before the checks.
 */
package com.zenderio.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zenderio.photoframe.R;
import com.zenderio.photoframe.SavedFolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private File[] files;

    @Before
    public void makePictures() throws Exception {
        SavedFolder.make();
        files = new File[]{SavedFolder.write("a.jpg", 2048), SavedFolder.write("b.png", 2048),
                SavedFolder.write("aviary_c.jpeg", 2048), SavedFolder.write("tiny.jpg", 100), SavedFolder.write("photo.jpeg", 2048)};
        // imageUris is static, so it is emptied here to keep a previous test's entries from
        // leaking in.
        MyCreation.imageUris.clear();
    }

    @After
    public void removePictures() {
        SavedFolder.remove(files);
    }

    private MyCreation open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(MyCreation.class).setup().get();
    }

    private void click(MyCreation activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String count(MyCreation activity) {
        return ((TextView) activity.findViewById(R.id.textCount)).getText().toString();
    }

    @Test
    public void listsLargeJpgPngAndAviaryJpegOnly() {
        MyCreation.listAllImages(SavedFolder.DIR);
        // Comparing sets makes the check ignore the order of the scan.
        assertEquals(new TreeSet<>(Arrays.asList(files[0].getPath(), files[1].getPath(), files[2].getPath())), new TreeSet<>(MyCreation.imageUris));
    }

    @Test
    public void pagesRoundAndDeletesAfterConfirm() {
        MyCreation activity = open(true);
        assertEquals("1/3", count(activity));
        // Previous from the first picture wraps to the last, and Next from the last wraps back to
        // the first.
        click(activity, R.id.ivPrev);
        assertEquals("3/3", count(activity));
        click(activity, R.id.ivNext);
        assertEquals("1/3", count(activity));

        for (int left = 2; left >= 0; left--) {
            File current = new File(MyCreation.imageUris.get(0));
            click(activity, R.id.ivdelete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(current.exists());
            // After the last deletion there is no counter to check; instead the list panel hides
            // and the empty-state view shows.
            if (left > 0) {
                assertEquals("1/" + left, count(activity));
            }
        }
        assertEquals(View.GONE, activity.findViewById(R.id.linear_1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImage).getVisibility());
    }

    @Test
    public void sharesTheCurrentFileThroughTheChooser() {
        MyCreation activity = open(true);
        // One Next makes index 1 the current picture, which the expected stream URI is built from.
        click(activity, R.id.ivNext);
        click(activity, R.id.ivshare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String name = new File(MyCreation.imageUris.get(1)).getName();
        assertEquals("content://com.khushideveloper.PhotoFrame.provider/sdcard/" + name, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void asksForThePermissionAndShowsThePicturesOnceGranted() {
        // Without the read permission, the screen requests it at start and shows the empty-state
        // view meanwhile.
        MyCreation activity = open(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImage).getVisibility());

        // Granting through the callback alone must load and show the pictures, with the first one
        // selected.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("1/3", count(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_1).getVisibility());
    }
}
