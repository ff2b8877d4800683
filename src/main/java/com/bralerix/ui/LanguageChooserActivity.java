/*
 * Lists every LanguageManager language by display name in a multiple-choice list, checks the
 * enabled ones and, on each tap, writes the row's new checked state back through setEnabled.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import h0.LanguageManager;

/** The keyboard's languages, each with a check mark; a tap turns a language on or off. */
public class LanguageChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageManager manager = LanguageManager.instance;
        List<String> names = new ArrayList<>();
        for (String language : manager.languages) {
            // Each tag is shown in the device's default locale, e.g. "fr" appears as French in an
            // English locale; names keep the index of their tags.
            names.add(Locale.forLanguageTag(language).getDisplayName());
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Set<String> enabled = manager.getEnabled();
        // Row i stands for manager.languages.get(i); this loop and the click handler both rely on
        // the adapter keeping that order.
        for (int i = 0; i < manager.languages.size(); i++) {
            list.setItemChecked(i, enabled.contains(manager.languages.get(i)));
        }
        list.setOnItemClickListener((parent, view, position, id) ->
                manager.setEnabled(manager.languages.get(position), list.isItemChecked(position)));
        setContentView(list);
    }
}
