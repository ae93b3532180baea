/*
 * Checks that SharedPrefUtils reads and writes the setup flag in the preferences file named by the
 * most recent init. A flag set under one name is not seen under another, and it is seen again once
 * the first name is initialised again.
 */
package com.quavotix.updateallapps.updater.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the setup flag, kept under the name that the last init gave. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {

    @Test
    public void keepsTheSetupFlagUnderTheLastInitsName() {
        SharedPrefUtils.init(RuntimeEnvironment.getApplication(), "settings");
        assertFalse(SharedPrefUtils.getIsSetup());
        SharedPrefUtils.setIsSetup(true);
        assertTrue(SharedPrefUtils.getIsSetup());

        // A name that has not been written to yet starts with the flag false.
        SharedPrefUtils.init(RuntimeEnvironment.getApplication(), "other");
        assertFalse(SharedPrefUtils.getIsSetup());
        SharedPrefUtils.init(RuntimeEnvironment.getApplication(), "settings");
        assertTrue(SharedPrefUtils.getIsSetup());
    }
}
