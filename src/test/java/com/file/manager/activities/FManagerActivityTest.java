/*
 * Robolectric tests that drive the file manager from MainActivity's launch. Each intent that an
 * activity starts is captured and built into a real FManagerActivity. The entries of its list's
 * adapter are then read back as names. With the permission granted ahead of time, MainActivity
 * opens external storage at once. Tapping a file there starts nothing, while tapping a folder
 * opens that folder's contents. A missing folder gives an empty list rather than a crash.
 */
package com.file.manager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import file.filemanager.fileexplorer.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FManagerActivityTest {

    /** Builds the file manager that the activity opened last. */
    private static ListView openedList(Activity opener) {
        // getNextStartedActivity removes the recorded intent, so call this once for each activity
        // the opener started.
        Activity opened = Robolectric.buildActivity(FManagerActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        // The activity sets its ListView directly as its content view, so the list is the only
        // child of android.R.id.content.
        return (ListView) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<Object> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        return names;
    }

    @Test
    public void listsFolderAndOpensChosenSubfolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "docs");
        docs.mkdirs();
        new File(root, "notes.txt").createNewFile();
        new File(docs, "inner.txt").createNewFile();
        // The permission is granted before launch so that MainActivity opens the manager straight
        // away instead of showing its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView list = openedList(main);
        // Sorting puts "docs" before "notes.txt", so position 0 is the folder and position 1 is
        // the file.
        assertEquals(Arrays.asList("docs", "notes.txt"), names(list));
        // The listener never uses the view argument, so passing null is enough to run it.
        list.performItemClick(null, 1, 1);
        // The list was created with the manager activity as its context, which gives back that
        // activity so its started intents can be read.
        Activity manager = (Activity) list.getContext();
        assertNull(shadowOf(manager).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("inner.txt"), names(openedList(manager)));
    }

    @Test
    public void unreadableFolderShowsEmptyList() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This path does not exist, so listFiles returns null and the activity falls back to no
        // entries.
        FManagerActivity.start(main, new File(Environment.getExternalStorageDirectory(), "missing").getPath());
        assertEquals(0, openedList(main).getAdapter().getCount());
    }
}
