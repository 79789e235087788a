/*
 * Checks each generated view binding in BINDINGS by reflection. Every class is inflated with the
 * application's inflater, and every public field must hold a non-null view. That view's resource
 * id, with underscores dropped and case ignored, must equal the field name. Removing any non-root
 * view from a fresh tree must make bind fail with a message naming it. Reflection lets one loop
 * check every binding class without naming its fields.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatro.m4emobile.databinding.CarouselBinding;
import com.zaldatro.m4emobile.databinding.HomeBinding;
import com.zaldatro.m4emobile.databinding.HomeLineBinding;
import com.zaldatro.m4emobile.databinding.HomeLineDateBinding;
import com.zaldatro.m4emobile.databinding.NewsBinding;
import com.zaldatro.m4emobile.databinding.SettingsActivityBinding;
import com.zaldatro.m4emobile.databinding.SsoBinding;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    private static final Class<?>[] BINDINGS = {CarouselBinding.class, HomeBinding.class, HomeLineBinding.class,
            HomeLineDateBinding.class, NewsBinding.class, SettingsActivityBinding.class, SsoBinding.class};

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * inflate is static, so invoke gets null as its receiver.
     */
    private static Object inflate(Class<?> binding, LayoutInflater inflater) throws Exception {
        return binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
    }

    /** Each public field holds the view whose id bears its name (web_sso for webSso). */
    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        for (Class<?> binding : BINDINGS) {
            Object b = inflate(binding, inflater);
            for (Field f : binding.getFields()) {
                View v = (View) f.get(b);
                assertNotNull(binding.getSimpleName() + "." + f.getName(), v);
                // For example, an id named home_list becomes homelist, which equals the field
                // homeList when case is ignored.
                String id = v.getResources().getResourceEntryName(v.getId()).replace("_", "");
                assertTrue(binding.getSimpleName() + "." + f.getName() + " got " + id, id.equalsIgnoreCase(f.getName()));
            }
        }
    }

    /** Removing any named child makes bind fail with a message naming that child's id. */
    @Test
    public void bindNamesTheMissingView() throws Exception {
        for (Class<?> binding : BINDINGS) {
            for (Field f : binding.getFields()) {
                // A fresh inflation for each field, so every pass removes exactly one child from
                // an intact tree.
                Object b = inflate(binding, inflater);
                View root = (View) binding.getMethod("getRoot").invoke(b);
                View child = (View) f.get(b);
                // The root view has no parent to be removed from, so a field holding it is
                // skipped.
                if (child == root) continue;
                ((ViewGroup) child.getParent()).removeView(child);
                try {
                    binding.getMethod("bind", View.class).invoke(null, root);
                    fail(binding.getSimpleName() + " bound without " + f.getName());
                } catch (InvocationTargetException e) {
                    assertEquals("Missing required view with ID: com.zaldatro.m4emobile:id/" + f.getName(),
                            e.getCause().getMessage());
                }
            }
        }
    }
}
