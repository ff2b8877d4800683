/*
 * Checks that App's static instance is the application Robolectric created, and that its context
 * resolves the app's string resources.
 */
package com.ikeyboard.theme.colorful_3d.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bralerix.plugin.manager.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsResources() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        // Reads the name through App.getContext(), so a context not bound to the app's resources
        // would fail this check.
        assertEquals("Galaxy Keyboard Theme", App.getContext().getString(R.string.app_name));
    }
}
