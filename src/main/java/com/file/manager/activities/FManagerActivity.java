/*
 * Shows the entries of the folder named in the start intent as a sorted list of names. Tapping an
 * entry that is a folder starts a new instance of this same screen for that folder, so each level
 * of the tree is its own activity on the back stack. Tapping an entry that is a file does nothing.
 */
package com.file.manager.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * The file manager screen: lists a folder's entries by name, and opens a chosen folder.
 */
public class FManagerActivity extends AppCompatActivity {

    private static final String EXTRA_PATH = "extra_path";  //要打开的目录

    /**
     * The path must not be null: onCreate passes it to new File(String), which throws
     * NullPointerException for null.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, FManagerActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(getIntent().getStringExtra(EXTRA_PATH));
        setTitle(folder.getPath());

        //不可读的目录显示空列表
        File[] listed = folder.listFiles();
        // listFiles also returns null when the path does not exist or is not a directory, so those
        // cases get the empty list as well.
        File[] files = listed == null ? new File[0] : listed;
        // File.compareTo compares paths as strings, so the order is case-sensitive. The names and
        // files arrays share indices, and the click listener relies on that to map a row back to
        // its File.
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes files directly, because the adapter's names were built in the same
            // sorted order.
            if (files[position].isDirectory()) {
                start(this, files[position].getPath());
            }
        });
        setContentView(listView);
    }
}
