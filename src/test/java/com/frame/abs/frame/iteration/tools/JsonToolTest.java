/*
 * Pins JsonTool's lenient contract. Parsing null, empty or invalid text yields null. getString
 * yields an empty string for a null value, a missing key or a null object. getObj and getArray
 * yield null past the end or on a null container.
 */
package com.frame.abs.frame.iteration.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Callers rely on null for bad input and on getString never returning null. */
@RunWith(RobolectricTestRunner.class)
public class JsonToolTest {

    @Test
    public void nullHandling() {
        JsonTool tool = new JsonTool();
        assertNull(tool.jsonToObject(null));
        assertNull(tool.jsonToObject(""));
        assertNull(tool.jsonToObject("not json"));

        JSONObject obj = tool.jsonToObject("{\"a\":\"x\",\"n\":null,\"list\":[{\"k\":1},{\"k\":2}]}");
        assertEquals("x", tool.getString(obj, "a"));
        // A JSON null value reads as an empty string rather than the text null.
        assertEquals("", tool.getString(obj, "n"));
        assertEquals("", tool.getString(obj, "missing"));
        assertEquals("", tool.getString((JSONObject) null, "a"));

        // the loop "for (i = 0; getObj(arr, i) != null; i++)" must stop at the end
        JSONArray list = tool.getArray(obj, "list");
        assertNotNull(tool.getObj(list, 1));
        // Index 2 is one past the end of the two-element list.
        assertNull(tool.getObj(list, 2));
        assertNull(tool.getArray(null, "list"));
    }
}
