/*
 * Robolectric test that inflates every XML file under src/main/res/layout inside a main activity
 * and pins how many went through a binding. A layout with a generated view binding class is
 * inflated through that class. Any other layout goes through the plain inflater.
 */
package galrolor.francelive.francelive.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates in the main activity, through its binding's inflate where it has one. */
    @Test
    public void everyLayoutInflates() throws Exception {
        FLMainActivity activity = Robolectric.buildActivity(FLMainActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        int bound = 0;
        // The folder is read relative to the working directory, so the test must run from the
        // module root.
        for (String file : new File("src/main/res/layout").list()) {
            Field layout = R.layout.class.getField(file.replace(".xml", ""));
            // Binding classes live in this test's package, and the name turns snake_case into
            // PascalCase: activity_main becomes ActivityMain, then Binding is appended.
            StringBuilder name = new StringBuilder(getClass().getPackage().getName()).append('.');
            for (String word : layout.getName().split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            Class<?> binding;
            try {
                binding = Class.forName(name + "Binding");
            } catch (ClassNotFoundException e) {
                // A layout without a binding class is inflated straight from its resource id, and
                // only a null result fails.
                assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), parent, false));
                continue;
            }
            ViewBinding viewBinding;
            try {
                viewBinding = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException e) {
                // A <merge> layout inflates straight into its parent.
                viewBinding = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(activity));
            }
            assertNotNull(layout.getName(), viewBinding.getRoot());
            bound++;
        }
        // Only layouts inflated through a binding are counted; the plain-inflater ones add
        // nothing.
        assertEquals(51, bound);
    }
}
