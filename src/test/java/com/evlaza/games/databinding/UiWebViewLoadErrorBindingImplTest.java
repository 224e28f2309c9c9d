/*
 * Checks that the generated binding, built on an inflated error layout, exposes that layout's own
 * views and takes over the root's tag.
 */
package com.evlaza.games.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.evlaza.games.AppTestCase;
import com.happy.ball.brick.R;

import org.junit.Test;

public class UiWebViewLoadErrorBindingImplTest extends AppTestCase {

    @Test
    public void bindsTheLayoutsViews() {
        View root = LayoutInflater.from(app).inflate(R.layout.ui_web_view_load_error, null);

        UiWebViewLoadErrorBindingImpl binding = new UiWebViewLoadErrorBindingImpl(null, root);

        assertSame(root.findViewById(R.id.reload), binding.reload);
        assertSame(root.findViewById(R.id.animation_view), binding.animationView);
        assertSame(root.findViewById(R.id.mTvError), binding.mTvError);
        // Building the binding must replace the root's "layout/..." tag.
        assertNotEquals("layout/ui_web_view_load_error_0", root.getTag());
        // A freshly built binding must already have run its bindings, leaving none pending.
        assertFalse(binding.hasPendingBindings());
    }

}
