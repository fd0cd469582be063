/*
 * Holds static values the screens share: the app name, the store link prefix, the save folder
 * name, and the path of the last saved picture.
 */
package com.zenderio.photoframe;

/**
 * Values that the screens share.
 */
public class Utility {
    /** Store link prefix; getPackageName() completes it. */
    public static String package_name = "https://play.google.com/store/apps/details?id=";
    public static String app_name = "Photo Frame";
    /** The folder under /mnt/sdcard that EditingActivity saves into and MyCreation scans. */
    public static String Edit_Folder_name = "PhotoFrame";
    /** Path of the last saved picture, set by EditingActivity. */
    public static String shareurl;
}
