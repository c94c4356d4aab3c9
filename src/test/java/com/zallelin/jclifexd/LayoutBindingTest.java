/*
 * Walks src/main/java for generated _ViewBinding sources, loads each binding class and its target
 * class, and for each layout its owner's source names, inflates that layout in a fresh Robolectric
 * activity and runs the binding constructor on it. The target is made without running any
 * constructor, so only the binding's view lookups and casts are exercised. A binding passes on the
 * first layout that binds; otherwise its last error is kept, and one assertion at the end reports
 * every failure together.
 */
package com.zallelin.jclifexd;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every ButterKnife binding finds its views, of the classes it casts to, in a layout its class
 * inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Relative to the working directory; the path below this root, with separators turned into
     * dots, is also taken as the binary class name.
     */
    private static final Path SOURCES = Paths.get("src/main/java");
    /**
     * Captures the name after R.layout., so R.layout.activity_main yields activity_main; any match
     * in the raw source text counts.
     */
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");

    /**
     * Returns an object of type with all fields at defaults and no constructor run, through
     * sun.misc.Unsafe reached by reflection; the binding only needs something to write its view
     * fields into.
     */
    private static Object allocate(Class<?> type) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    /** The layouts the binding's target class, or for a view holder its adapter, names. */
    private static Set<String> layouts(Path binding) throws IOException {
        // For a view holder's binding such as Adapter$Holder_ViewBinding.java the name keeps its $
        // part, and splitting on $ picks Adapter.java, the outer class whose source is scanned.
        String name = binding.getFileName().toString().replace("_ViewBinding.java", "");
        Path owner = binding.resolveSibling(name.split("\\$")[0] + ".java");
        // Keeps first-appearance order, so layouts are tried as the source names them; a source
        // naming none gives an empty set.
        Set<String> layouts = new LinkedHashSet<>();
        Matcher matcher = LAYOUT.matcher(new String(Files.readAllBytes(owner), StandardCharsets.UTF_8));
        while (matcher.find()) {
            layouts.add(matcher.group(1));
        }
        return layouts;
    }

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        List<Path> bindings;
        try (Stream<Path> files = Files.walk(SOURCES)) {
            bindings = files.filter(p -> p.toString().endsWith("_ViewBinding.java")).collect(Collectors.toList());
        }
        for (Path binding : bindings) {
            // A nested target keeps its $ in the derived name, which Class.forName loads as the
            // nested class.
            String className = SOURCES.relativize(binding).toString().replace('/', '.').replace(".java", "");
            Class<?> bindingClass = Class.forName(className);
            Class<?> targetClass = Class.forName(className.replace("_ViewBinding", ""));
            // ButterKnife's binding constructor takes the target and the source view; a binding
            // without this public signature throws here and fails the whole test.
            Constructor<?> constructor = bindingClass.getConstructor(targetClass, View.class);
            // Stays "no layout" only when the owner's source names no layout; otherwise it ends as
            // the last tried layout's error.
            String error = "no layout";
            boolean bound = false;
            for (String layout : layouts(binding)) {
                // A new activity's inflater each time, so that <fragment> tags inflate too.
                AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                ViewGroup parent = new FrameLayout(context);
                try {
                    View view = context.getLayoutInflater().inflate(id, parent, false);
                    constructor.newInstance(allocate(targetClass), view);
                    bound = true;
                    break;
                } catch (Exception e) {
                    // Reflective construction wraps the binding's own exception, such as a missing
                    // view or a failed cast, in InvocationTargetException, so the cause carries
                    // the useful message.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    error = layout + ": " + cause.getMessage();
                }
            }
            if (!bound) {
                failures.add(bindingClass.getSimpleName() + " -> " + error);
            }
        }
        assertTrue(bindings.size() + " bindings, failing:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
