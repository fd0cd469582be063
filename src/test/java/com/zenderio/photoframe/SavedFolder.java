/*
 * Test helper around the app's save folder. make() records the nearest existing ancestor and then
 * creates the folder. write() creates files there filled with a given number of zero bytes.
 * remove() deletes those files and then only the folders that make() added. make() must run before
 * remove(), which relies on the recorded ancestor.
 */
package com.zenderio.photoframe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The folder the app saves into: tests make it where missing and remove what they made. */
public final class SavedFolder {
    public static final File DIR = new File("/mnt/sdcard/" + Utility.Edit_Folder_name);
    /** The folder above the outermost one that make() created. */
    private static File kept;

    public static void make() {
        // Walks up from DIR until an existing folder is found; for example, with only /mnt
        // present, kept ends as /mnt.
        for (kept = DIR; !kept.exists(); kept = kept.getParentFile()) {
        }
        DIR.mkdirs();
    }

    public static File write(String name, int size) throws IOException {
        File file = new File(DIR, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Deletes the given files, then the folders that make() created. */
    public static void remove(File... files) {
        for (File file : files) {
            file.delete();
        }
        // Deletes from DIR upward and stops at kept; File.delete fails on a folder that is not
        // empty, so a folder still holding other files stays.
        for (File dir = DIR; !dir.equals(kept); dir = dir.getParentFile()) {
            dir.delete();
        }
    }
}
