/*
 * Drives the whole edit flow in Robolectric. It taps the second frame icon, loads that intent into
 * EditingActivity, feeds in a gallery result and saves after a simulated permission grant. It then
 * checks the saved file, the shared statics and the next screen. Afterwards it removes the files
 * and any folders it made.
 */
package com.zenderio.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.zenderio.photoframe.R;
import com.zenderio.photoframe.SavedFolder;
import com.zenderio.photoframe.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {
    private File photo, saved;

    @After
    public void removeFiles() {
        SavedFolder.remove(photo, saved);
    }

    @Test
    public void savesTheChosenFrameAroundAPickedPhoto() throws Exception {
        SavedFolder.make();
        photo = SavedFolder.write("picked.png", 2048);
        MainFrameActivity frames = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        ((RecyclerView) frames.findViewById(R.id.mainframerecycler)).getChildAt(1).performClick();
        Intent edit = shadowOf(frames).getNextStartedActivity();
        assertEquals(R.drawable.birthday_mainicon, edit.getIntExtra(EditingActivity.EXTRA_FRAME, 0));

        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, edit).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnGallery).performClick();
        // The gallery intent is answered directly with a file URI to the written photo, in place
        // of the user's pick.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        activity.findViewById(R.id.btnSave).performClick();
        // The save tap only requests permission here, because the test never grants it; the grant
        // passed in below is what triggers saveImage.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        saved = new File(Utility.shareurl);
        assertEquals(SavedFolder.DIR, saved.getParentFile());
        // A size over 1024 bytes shows that a rendered JPEG was written, not an empty file.
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 1024);
        assertTrue(EditingActivity.finalEditedBitmapImage != null);
        assertEquals(ImageSaveFinalActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
