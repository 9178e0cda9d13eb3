/*
 * Full-screen view that shows the picture of a news item with zoom, plus its credit and legend,
 * under a navigation bar that offers only a close button. construct inflates the layout, binds it
 * and starts a background download of the zoom bitmap. When the download finishes, the callback on
 * the UI thread sets the image, caps zoom at four times and writes the caption. Only the
 * constructor taking an FLNews sets news before construct runs, so the other two load no picture
 * and show an empty caption.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.databinding.ViewZoomBinding;
import galrolor.francelive.francelive.imageloader.ImageLoader;
import galrolor.francelive.francelive.models.FLNews;

public class FLZoomView extends RelativeLayout {

    private FLMainActivity activity;
    private FLNews news;
    private ViewZoomBinding binding;

    public FLZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FLMainActivity) context;
        construct();
        initNavbar();
    }

    public FLZoomView(Context context) {
        super(context);
        activity = (FLMainActivity) context;
        construct();
        initNavbar();
    }

    public FLZoomView(Context context, FLNews news) {
        super(context);
        activity = (FLMainActivity) context;
        this.news = news;
        construct();
        initNavbar();
    }

    private void construct() {
        //Init view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_zoom, this, true);
        // The binding is taken from the inflated hierarchy, so the zoom image and credit views are
        // reached without findViewById.
        binding = ViewZoomBinding.bind(getRootView());

        //Bitmap
        new DownloadBitmap(getContext()).execute(news, new DownloadBitmapListener() {
            @Override
            public void onBitmapReceived(Bitmap bitmap) {
                // With a null bitmap the image is cleared; without news the credit stays empty.
                binding.zoomImageView.setImageBitmap(bitmap);
                binding.zoomImageView.setMaxZoom(4f);

                // Example: credit "X" and legend "Y" give "© X" with "Y" on the next line; only a
                // legend gives just "Y"; neither gives an empty caption.
                String creditString = "";
                if(news != null && news.getImage_credit() != null && !news.getImage_credit().isEmpty()) {
                    creditString = "© "+news.getImage_credit();
                }

                if(news != null && news.getImage_legend() != null && !news.getImage_legend().isEmpty()) {
                    if(!creditString.isEmpty()) {
                        creditString += "\n";
                    }
                    creditString += news.getImage_legend();
                }

                binding.creditTextView.setText(creditString);
            }
        });
    }

    private void initNavbar() {
        RelativeLayout navBackButton = findViewById(R.id.navBackButton);
        RelativeLayout navCloseButton = findViewById(R.id.navCloseButton);
        ImageView navBarLogo = findViewById(R.id.navBarLogo);
        ImageView navBarReporter = findViewById(R.id.navBarReporter);
        LinearLayout navRightButtonLayout = findViewById(R.id.navRightButtonsLayout);
        TextView navRightTitleTextView = findViewById(R.id.navRightTitleTextView);

        navBackButton.setVisibility(View.GONE);
        navBarLogo.setVisibility(View.VISIBLE);
        navBarReporter.setVisibility(View.GONE);
        navRightButtonLayout.setVisibility(View.GONE);
        navRightTitleTextView.setVisibility(View.GONE);
        navBackButton.setVisibility(View.GONE);
        navBackButton.setVisibility(View.GONE);
        navCloseButton.setVisibility(View.VISIBLE);

        // Closing passes this view, with false, to showPopupVertically on the activity.
        navCloseButton.setOnClickListener(view -> activity.showPopupVertically(false, this));

        ((RelativeLayout.LayoutParams)navBarLogo.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Static, so the task holds no reference to the enclosing view; the context is kept only
     * weakly, and if it has been collected the task returns null.
     */
    private static class DownloadBitmap extends AsyncTask<FLNews, Void, Bitmap> {
        private DownloadBitmapListener listener;
        private final WeakReference<Context> weakContext;

        public DownloadBitmap(Context context) {
            weakContext = new WeakReference<>(context);
        }

        protected void execute(FLNews news, DownloadBitmapListener listener) {
            this.listener = listener;
            // The listener is stored before super.execute because onPostExecute reads it once the
            // background work is done.
            super.execute(news);
        }

        @Override
        protected Bitmap doInBackground(FLNews... news) {
            // Returns null when there is no news, no image path, the context is gone or the loader
            // throws; the listener then receives null.
            if (news != null && news.length > 0 && weakContext.get() != null) {
                FLNews current = news[0];

                try {
                    ImageLoader imageLoader = new ImageLoader(weakContext.get());
                    if (current != null && current.getImage() != null && current.getImage().length() > 0) {
                        return imageLoader.getBitmapForZoom(current.getImage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the UI thread, which is why the callback can touch the views
            // directly.
            if (listener != null) {
                listener.onBitmapReceived(bitmap);
            }
        }
    }

    private interface DownloadBitmapListener {

        void onBitmapReceived(Bitmap bitmap);
    }


}
