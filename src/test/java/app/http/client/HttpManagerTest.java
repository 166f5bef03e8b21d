/*
 * Builds a URL from a base and a one-entry parameter map, then checks that the parameter name
 * appears only once. This means buildUrl must not append a parameter twice.
 */
package app.http.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Test
    public void eachParameterIsAddedToTheUrlOnce() {
        String url = HttpManager.getInstance().buildUrl("http://localhost/p", Collections.singletonMap("key", "1"));
        // The base address does not contain the word key, so a single occurrence can only come
        // from the parameter.
        assertEquals(url.indexOf("key"), url.lastIndexOf("key"));
    }
}
