package com.proxy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void applicationStartsAndDelegateIsInited() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(MainApplication.delegate.isInited());
        System.out.println("started " + MainApplication.class.getName() + ", delegate inited");
    }
}
