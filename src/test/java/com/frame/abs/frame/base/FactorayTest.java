/*
 * Checks the factory's caching: each full key gets one instance. Suffixed or prefixed keys reach
 * the same class as the plain key but get a separate instance. Business objects are made through
 * BussinessRegedit and set up once. setUp starts the environment with a registry that adds the
 * Counted object and hands every other key to the normal registry.
 */
package com.frame.abs.frame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.tool.adTool.ProbabilityTool;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.base.FactoryUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One cached instance per full key, made through BussinessRegedit and its framework parent. */
@RunWith(RobolectricTestRunner.class)
public class FactorayTest {

    /**
     * Counts init calls and keeps the UI factory handed to it, so a test can see each step
     * happened once and with which factory.
     */
    static class Counted extends BussinessObjectBase {
        int inits;
        FactoryUI ui;

        @Override
        public void setUiFactoryObj(FactoryUI f) {
            ui = f;
        }

        @Override
        public void init() {
            inits++;
        }
    }

    private final Factoray factoray = Factoray.getInstance();

    @Before
    public void setUp() {
        BzTestEnv.start(new BussinessRegedit() {
            @Override
            public BussinessObjectBase registrationBussinessObject(String key) {
                // Only the key Counted is answered here; every other key falls to BussinessRegedit
                // and its framework parent.
                return key.equals("Counted") ? new Counted() : super.registrationBussinessObject(key);
            }
        });
    }

    @Test
    public void suffixedToolKeysFallThroughToFrameworkToolsOnePerFullKey() {
        TimerTool a = factoray.getTool(FrameKeyDefine.TimerTool + "_a");
        assertSame(a, factoray.getTool(FrameKeyDefine.TimerTool + "_a"));
        // A different suffix is a different full key, so a new TimerTool is made.
        assertNotSame(a, factoray.getTool(FrameKeyDefine.TimerTool + "_b"));
        assertTrue(factoray.getTool(JsonTool.objKey) instanceof JsonTool);
        // a project key is still served by BussinessRegedit, and cached
        assertSame(factoray.<ProbabilityTool>getTool("ProbabilityTool"), factoray.getTool("ProbabilityTool"));
    }

    @Test
    public void prefixedModelKeysShareTheClassButNotTheInstance() {
        // Both keys build DeviceInfo objects, one instance per prefix.
        DeviceInfo x = factoray.getModel("x_DeviceInfo");
        DeviceInfo y = factoray.getModel("y_DeviceInfo");
        assertNotSame(x, y);
        assertSame(x, factoray.getModel("x_DeviceInfo"));
    }

    @Test
    public void businessObjectGetsUiFactoryThenInitOnce() {
        Counted c = (Counted) factoray.getBussiness("Counted");
        assertSame(c, factoray.getBussiness("Counted"));
        // Two getBussiness calls but one init: the second call returns the cached object without
        // setting it up again.
        assertEquals(1, c.inits);
        assertSame(FactoryUI.getInstance(), c.ui);
    }
}
