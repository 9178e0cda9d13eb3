/*
 * Robolectric test that stores two user keyword categories in UserCategoriesPref, launches the
 * main activity, goes through settings to the user categories list, deletes the first entry
 * through its confirmation dialog and returns to the timeline. It checks the on-screen list, the
 * stored preferences and the category bar after each step; on return the bar is expected to
 * reload, so the deleted keyword disappears while the remaining one keeps its place before
 * FAVORIS.
 */
package galrolor.francelive.francelive.fragments;

import static org.junit.Assert.assertEquals;
import static galrolor.francelive.francelive.StartApp.waitFor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.utils.UserCategoriesPref;

@RunWith(RobolectricTestRunner.class)
public class FLUserCategoriesFragmentTest {


    @Test
    public void aUserCategoryIsDeletedAfterConfirmationAndLeavesTheBar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserCategoriesPref.INSTANCE.addUserCategory(app, "OM");
        UserCategoriesPref.INSTANCE.addUserCategory(app, "Calanques");
        // Consumed as when the search screen that adds them closes.
        UserCategoriesPref.INSTANCE.loadUserCategoryHasChanged(app);
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

        main.findViewById(R.id.navSettingsButton).performClick();
        // Each screen change is awaited before its views are looked up, since findViewById returns
        // null until the new screen is shown.
        waitFor(() -> main.findViewById(R.id.settingsCategoriesButton) != null);
        main.findViewById(R.id.settingsCategoriesButton).findViewById(R.id.settingsButtonParent).performClick();
        waitFor(() -> main.findViewById(R.id.userCategoriesRecyclerView) != null
                && main.<RecyclerView>findViewById(R.id.userCategoriesRecyclerView).getChildCount() == 2);
        RecyclerView categories = main.findViewById(R.id.userCategoriesRecyclerView);
        // The stored "OM" is shown as "Om", and the list keeps the order in which categories were
        // added.
        assertEquals("Om", ((TextView) categories.getChildAt(0).findViewById(R.id.userCategoriesText)).getText().toString());

        categories.getChildAt(0).findViewById(R.id.userCategoriesButton).performClick();
        // The category is removed only once the positive button of the latest dialog is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> categories.getChildCount() == 1);
        assertEquals(List.of("Calanques"), UserCategoriesPref.INSTANCE.loadUserCategories(app));
        assertEquals("Calanques", ((TextView) categories.getChildAt(0).findViewById(R.id.userCategoriesText)).getText().toString());

        // Back to the settings, then to the timeline, whose bar reloads.
        main.findViewById(R.id.navBackButton).performClick();
        main.findViewById(R.id.navBackButton).performClick();
        // Two back presses lead back to the timeline; the wait ends when the reloaded bar no
        // longer names OM.
        waitFor(() -> !StartApp.categoryNames(main).contains("OM"));
        assertEquals(List.of("À LA UNE", "MARSEILLE", "SPORT", "CULTURE", "CALANQUES", "FAVORIS"), StartApp.categoryNames(main));
    }
}
