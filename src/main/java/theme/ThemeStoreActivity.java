/*
 * Adds ThemeListFragment to the content frame only on first creation. After a recreation the
 * fragment manager restores it, and adding again would stack a second copy.
 */
package theme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The online theme store: shows ThemeListFragment. */
public final class ThemeStoreActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThemeListFragment()).commit();
        }
    }
}
