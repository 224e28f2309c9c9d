/*
 * Checks end to end that the launcher, given a web deep link with redirect=true, starts an
 * ACTION_VIEW on the decoded target URL.
 */
package com.evlaza.games;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

public class AppTest extends AppTestCase {

    @Test
    public void launcherFollowsTheDeepLinkInCustom() {
        // The url param is percent-encoded; the started intent's data must be its decoded form.
        Intent started = StartExample.start("ballbrick://web?url=https%3A%2F%2Fexample.org%2Fa&redirect=true");

        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/a"), started.getData());
    }

}
