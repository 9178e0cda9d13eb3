/*
 * Drives the traffic widget from its timeline row to its map popup and back. The app starts with
 * fine location granted, and the traffic widget is moved to the top of the adapter so its row gets
 * laid out. The test then taps the row, checks the popup's title and map fragment, closes the
 * popup, and reopens it before recreating the activity. After each step it waits with
 * StartApp.waitFor for the view change before asserting on it.
 */
package galrolor.francelive.francelive.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.sqlite.FLWidgetDAO;

@RunWith(RobolectricTestRunner.class)
public class FLMapViewTest {


    @Test
    public void trafficRowOpensTheMapPopupAndCloseRemovesIt() throws Exception {
        // Granted before the start, so the activity can use fine location from its first launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN));
        // The stored traffic widget sits at position 10, past the 8 rows of a category: it is put first here.
        FLWidget traffic = FLWidgetDAO.widgetsForCategory(main, 1, 0).stream()
                .filter(w -> w.getType() == FLWidget.FLWidgetType.FLWidgetTypeTrafic).findFirst().get();
        // Inserting at adapter index 0 and selecting row 0 puts the traffic row on screen, so its
        // views and its inline map fragment get created.
        StartApp.timeline(main).getAdapter().insert(traffic, 0);
        ListView list = StartApp.timeline(main).getListView();
        list.setSelection(0);
        StartApp.waitFor(() -> list.findViewById(R.id.widgetTrafficClickableView) != null);
        // The row's inline map is a SupportMapFragment registered with the activity's own fragment
        // manager.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.widgetTrafficMap) instanceof SupportMapFragment);

        list.findViewById(R.id.widgetTrafficClickableView).performClick();
        StartApp.waitFor(() -> main.getMainPopupLayout().getChildCount() > 0);
        FLMapView map = (FLMapView) main.getMainPopupLayout().getChildAt(0);
        assertEquals(View.VISIBLE, main.getMainPopupLayout().getVisibility());
        // The popup's navigation title is the traffic_temps_reel string.
        assertEquals(main.getString(R.string.traffic_temps_reel), ((TextView) map.findViewById(R.id.navRightNameTextView)).getText().toString());
        // The popup's map fragment is built; without Google Play services it shows only their
        // "not supported" notice and never calls onMapReady (camera, traffic layer).
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.viewMapFragment) instanceof SupportMapFragment);

        // Closing removes the popup view, hides its container with GONE and drops the popup's map
        // fragment from the fragment manager, as the next three checks show.
        map.findViewById(R.id.navCloseButton).performClick();
        StartApp.waitFor(() -> main.getMainPopupLayout().getChildCount() == 0);
        assertEquals(View.GONE, main.getMainPopupLayout().getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.viewMapFragment));

        // Opened again, then the device rotates: the activity is recreated with the popup shown.
        list.findViewById(R.id.widgetTrafficClickableView).performClick();
        StartApp.waitFor(() -> main.getMainPopupLayout().getChildCount() > 0);
        // Recreating while the popup is open and then idling the main looper runs the whole
        // teardown; the old instance must end destroyed.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
    }
}
