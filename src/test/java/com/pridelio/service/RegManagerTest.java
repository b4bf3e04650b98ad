/*
 * Checks that RegManager.getService refuses an IService interface it cannot build, using two local
 * interfaces: one with no @ImplClassPath, and one whose annotation names a class that is not on
 * the classpath. Each case expects a RuntimeException.
 */
package com.pridelio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pridelio.service.model.ImplClassPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegManagerTest {

    interface Unnamed extends IService {
    }

    @ImplClassPath("com.pridelio.service.NoSuchServiceImpl")
    interface Unmade extends IService {
    }

    @Test
    public void aServiceWithoutImplClassPathIsRefused() {
        try {
            RegManager.getService(Unnamed.class);
            fail();
        } catch (RuntimeException e) {
            // Only a substring is checked, so the message may carry more text as long as it names
            // the annotation.
            assertTrue(e.getMessage().contains("@ImplClassPath"));
        }
    }

    @Test
    public void aServiceWhoseClassCannotBeMadeIsRefused() {
        try {
            RegManager.getService(Unmade.class);
            fail();
        } catch (RuntimeException e) {
            // The class lookup's ClassNotFoundException must be kept as the direct cause, not
            // wrapped again or replaced.
            assertEquals(ClassNotFoundException.class, e.getCause().getClass());
        }
    }
}
