/*
 * Shows a web page in an embedded WebView, with a navigation bar of previous, next, reload and
 * close buttons. initNavbar looks up the bar buttons and their icons and stores them in fields.
 * reloadDatas then wires their click handlers, sets the button states and loads the URL, so it
 * must run after initNavbar. That is why the two URL constructors call the methods in that order
 * and the other two never load anything. After every finished page, the buttons and icons are
 * updated to match the WebView's back and forward history.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLNews;

public class FLBrowserView extends RelativeLayout {

	private FLMainActivity activity;
	private FLNews news;
	
	private WebView browserWebView;
	private RelativeLayout navPreviousButton;
	private RelativeLayout navNextButton;
	private RelativeLayout navReloadButton;
	
	private ImageView navPreviousImageView;
	private ImageView navNextImageView;
	
	/**
	 * Address loaded by reloadDatas. It keeps its initial value for the two constructors without a
	 * URL, which never call reloadDatas.
	 */
	private String url = "";

	public FLBrowserView(Context context)
	{
		super(context);
		
		activity = (FLMainActivity)context;
		
		construct();
		initNavbar();
	}
	
	public FLBrowserView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		activity = (FLMainActivity)context;
		
		construct();
		initNavbar();
	}
	
	public FLBrowserView(Context context, String u)
	{
		super(context);
		
		activity = (FLMainActivity)context;
		url = u;
		
		construct();
		initNavbar();

		reloadDatas();
	}
	
	public FLBrowserView(Context context, String u, FLNews n)
	{
		super(context);
		
		activity = (FLMainActivity)context;
		url = u;
		news = n;
		
		construct();
		initNavbar();
		
		reloadDatas();
	}
	
	private void construct()
	{
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_browser, this, true);
		
		browserWebView = findViewById(R.id.browserWebView);
	}
	
	/**
	 * Wires the three bar buttons, sets their starting state, installs the page client and starts
	 * loading url. It uses fields filled by initNavbar, so calling it first would hit null
	 * buttons.
	 */
	private void reloadDatas()
	{
		navPreviousButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				previousAction();
			}
		});
		
		navNextButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				nextAction();
			}
		});
		
		navReloadButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				refreshAction();
			}
		});
		
		// Both history buttons start disabled. Only onPageFinished turns them back on, once the
		// page's history is known.
		navPreviousButton.setEnabled(false);
		navNextButton.setEnabled(false);
		
		// Icons are dimmed rather than hidden: 0.5 alpha when that direction has no history, 1.0
		// when it has. setFillAfter keeps the final alpha after the short animation ends instead
		// of snapping back.
		if (browserWebView.canGoBack())
		{
			AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
			fadeIn.setFillAfter(true);
			navPreviousImageView.startAnimation(fadeIn);
		}
		else
		{
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
			fadeOut.setFillAfter(true);
			navPreviousImageView.startAnimation(fadeOut);
		}
		
		if (browserWebView.canGoForward())
		{
			AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
			fadeIn.setFillAfter(true);
			navNextImageView.startAnimation(fadeIn);
		}
		else
		{
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
			fadeOut.setFillAfter(true);
			navNextImageView.startAnimation(fadeOut);
		}
		
		// JavaScript is switched on so pages that rely on scripts render inside the view.
		browserWebView.getSettings().setJavaScriptEnabled(true);
		browserWebView.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}
			
			// Runs after each page load, including pages reached by links and by back or forward.
			// It is where the enabled state and icon fading are brought in line with the WebView's
			// current history.
			@Override
			public void onPageFinished(WebView view, String url) {
				navPreviousButton.setEnabled(browserWebView.canGoBack());
				navNextButton.setEnabled(browserWebView.canGoForward());
				
				if (browserWebView.canGoBack())
				{
					AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
					fadeIn.setFillAfter(true);
					navPreviousImageView.startAnimation(fadeIn);
				}
				else
				{
					AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
					fadeOut.setFillAfter(true);
					navPreviousImageView.startAnimation(fadeOut);
				}
				
				if (browserWebView.canGoForward())
				{
					AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
					fadeIn.setFillAfter(true);
					navNextImageView.startAnimation(fadeIn);
				}
				else
				{
					AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
					fadeOut.setFillAfter(true);
					navNextImageView.startAnimation(fadeOut);
				}
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}
			
			// Returning false lets the WebView load the clicked link itself, so navigation stays
			// inside this view and adds to its own back and forward history.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return false;
			}
						
		});
		browserWebView.loadUrl(url);
	}
	
	/**
	 * Hides the bar's logo, reporter, back and right-hand widgets, and shows the three browser
	 * buttons and close. It also stores those buttons and their icons in fields, which reloadDatas
	 * and onPageFinished depend on.
	 */
	private void initNavbar()
	{
		RelativeLayout navBackButton = findViewById(R.id.navBackButton);
		RelativeLayout navCloseButton = findViewById(R.id.navCloseButton);
		
		ImageView navBarLogo = findViewById(R.id.navBarLogo);

		ImageView navBarReporter = findViewById(R.id.navBarReporter);
		
		LinearLayout navRightButtonsLayout = findViewById(R.id.navRightButtonsLayout);
		TextView navRightTitleTextView = findViewById(R.id.navRightTitleTextView);
		
		navReloadButton = findViewById(R.id.navReloadButton);
		navNextButton = findViewById(R.id.navNextButton);
		navPreviousButton = findViewById(R.id.navPreviousButton);
		
		navPreviousImageView = findViewById(R.id.navPreviousImageView);
		navNextImageView = findViewById(R.id.navNextImageView);

		navBackButton.setVisibility(GONE);
		navBarLogo.setVisibility(GONE);
		navBarReporter.setVisibility(GONE);

		navRightButtonsLayout.setVisibility(GONE);
		navRightTitleTextView.setVisibility(GONE);
		
		navBackButton.setVisibility(GONE);
		navBackButton.setVisibility(GONE);
		
		navReloadButton.setVisibility(VISIBLE);
		navNextButton.setVisibility(VISIBLE);
		navPreviousButton.setVisibility(VISIBLE);
		
		navCloseButton.setVisibility(VISIBLE);
		
		// FLBrowserView.this is needed because inside the anonymous listener plain this refers to
		// the listener, not the view passed to showPopupVertically.
		navCloseButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				activity.showPopupVertically(false, FLBrowserView.this);
			}
		});
	}
	

	/**
	 * Checks canGoForward again at tap time, so a tap does nothing when there is no forward
	 * history.
	 */
	private void nextAction()
	{
		if (browserWebView.canGoForward())
		{
			browserWebView.goForward();
		}
	}
	

	/**
	 * Reloads whatever page is current, which may differ from url after the user followed links.
	 */
	private void refreshAction()
	{
		browserWebView.reload();
	}
	

	/**
	 * Mirrors nextAction. It moves back only when the WebView reports back history, so the first
	 * page is never left through this button.
	 */
	private void previousAction()
	{
		if (browserWebView.canGoBack())
		{
			browserWebView.goBack();
		}
	}	
}
