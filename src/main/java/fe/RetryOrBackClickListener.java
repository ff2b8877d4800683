/*
 * Routes a click by type. Type 6 reloads the themes of the theme list fragment held in owner. Type
 * 5 runs back handling on the about screen held in owner. Other types are ignored.
 */
package fe;

import android.view.View;
import theme.ThemeListFragment;
import com.bralerix.ui.settings.AboutActivity;


/** Click actions of several screens, told apart by type. */
public final class RetryOrBackClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public RetryOrBackClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 6:
                ((ThemeListFragment) this.owner).loadThemes();
                break;
            case 5:
                ((AboutActivity) this.owner).onBackPressed();
                break;
            default:
                break;
        }
    }
}
