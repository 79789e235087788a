/*
 * Shows one news article in a WebView and lets the user step to the next or previous stored
 * article by swiping. Loading runs on background threads. loadPageFromDb looks the article up in
 * the local Room database and applies any pending next or previous step. It puts the cached CSS
 * and JS into the stored HTML, then hands the result to a main-looper Handler. That Handler
 * renders the HTML with the article's URL as base, or loads the live article URL when anything is
 * missing. idNews, next and previous are shared by the UI, swipe threads and the loader, and loads
 * are serialized on the activity's lock.
 */
package com.zaldatro.m4emobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zaldatro.m4emobile.database.AppDatabase;
import com.zaldatro.m4emobile.entity.Cache;
import com.zaldatro.m4emobile.entity.News;

import androidx.room.Room;

import java.net.MalformedURLException;
import java.net.URL;

public class NewsView extends Activity implements Runnable {

	private WebView webView;
	private ProgressBar progressBar;
	private Context mContext;
	/**
	 * The article currently shown. It is set from the "id" intent extra, moved by swipes, and read
	 * by reload, share and the settings result.
	 */
	private String idNews;
	/**
	 * Pending one-step navigation requests. Only a load that finds the current article uses them
	 * and clears them.
	 */
	private boolean next;
	private boolean previous;

	private static final String TAG = NewsView.class.getName();
	/**
	 * Fetched from the database once and reused for later articles. While either one is null, each
	 * load tries again and falls back to the live page.
	 */
	private Cache cacheCss;
	private Cache cacheJs;
	
	/**
	 * The server URL for the current article, used when the stored copy can't be rendered.
	 */
	private String buildUrl() {
		String url = String.format("https://%s%s/article/%s/1","app.newsportal.example","/android/1.0",idNews);
		Log.d(TAG,url);
		return url;
	}


	/**
	 * Must run off the main thread, because Room rejects queries there by default, and it opens
	 * and closes its own database each call. The Bundle carries the outcome to the UI thread, and
	 * an empty Bundle means a live load.
	 */
	public synchronized void loadPageFromDb() {
		AppDatabase db = Room.databaseBuilder(mContext, AppDatabase.class, "mac4ever").build();
		Bundle b = new Bundle();
		Message message = new Message();
		message.setData(b);
		try {
			News news = db.newsDao().getById(idNews);
			News previousNextNews = null;
			// For example, with idNews 42 and next set, getNext returns the article published
			// after 42, and idNews becomes its id. If no such article exists, idNews stays 42. In
			// both cases the flags are cleared, so a swipe at the end does nothing.
			if (news != null && (this.next || this.previous)) {
				Log.d(TAG, this.next ? "next" : "previous" );
				if (this.next)
					previousNextNews = db.newsDao().getNext(news.id, news.datePublished);
				else
					previousNextNews = db.newsDao().getPrevious(news.id, news.datePublished);
				if (previousNextNews != null) {
					Log.d(TAG, previousNextNews.id + " " + previousNextNews.datePublished);
					news = previousNextNews;
					idNews = previousNextNews.id;
				}
				previous = false;
				next = false;
			}
			if (news != null) {
				if (this.cacheCss == null)
					this.cacheCss = db.cacheDao().get("css");
				if (this.cacheJs == null)
					this.cacheJs = db.cacheDao().get("js");
			}
			// Without the cached CSS and JS, the live URL is used.
			if (news != null && this.cacheCss != null && this.cacheJs != null) {
				String content = news.content;
				content = content.replace("{{CSS}}",this.cacheCss.value);
				content = content.replace("{{JS}}",this.cacheJs.value);
				b.putString("content", content);
				b.putString("url", news.url);
				Log.d(TAG,"db load");
			} else {
				Log.d(TAG,"live load");
			}
		} finally {
			// If a query throws, the database is still closed, but no message is sent.
			db.close();
		}
		// The WebView may only be touched on the UI thread, so rendering goes through a Handler on
		// the main looper.
		@SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				String url = null;
				if (message.getData().getString("content") == null || message.getData().getString("url") == null) {
					url = buildUrl();
					webView.loadUrl(url);
				} else {
					url = message.getData().getString("url");
					webView.loadDataWithBaseURL(
							url,
							message.getData().getString("content"),
							"text/html",
							"UTF-8",
							url
					);
				}
			}
		};
		handler.sendMessage(message);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 667 is the request code openSettings uses. Coming back from settings closes this screen
		// and returns the current idNews, which may have changed through swipes.
		if (requestCode == 667) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("idNews",this.idNews);
			setResult(333,returnIntent);
			finish();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.news);
		
		next = false;
		previous = false;

		progressBar = findViewById(R.id.progressBar);
		webView = findViewById(R.id.webView);

		// Remote debugging of web contents is switched on only in debug builds.
		WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);  
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadsImagesAutomatically(true);

		findViewById(R.id.prefbutton).setOnClickListener(new ClickDispatcher(this));
		findViewById(R.id.shareNews).setOnClickListener(this::onShareClick);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar is hidden only once the page reports full progress, and it reappears at
				// the start of any new load.
				if (newProgress == 100) {
					progressBar.setVisibility(View.INVISIBLE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
		});

		final Activity activity = this;

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d(TAG,url);
				URL parsedUrl = null;
				try {
					parsedUrl = new URL(url);
				} catch (MalformedURLException e) {
					return false;
				}

				// the given url has no host
				if (parsedUrl.getHost() == null) {
					return false;
				}
				// urls of the site that are not gateway calls stay in the web view
				if ((parsedUrl.getHost().endsWith("newsportal.example")) && ! parsedUrl.getPath().contains("/gateway")) {
					return false;
				}
				// call the system to handle this url
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				view.getContext().startActivity(i);
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				Log.d(TAG,String.valueOf(request.getUrl()));
				// the given url has no host
				if (request.getUrl().getHost() == null) {
					return false;
				}
				// urls of the site that are not gateway calls stay in the web view
				if ((request.getUrl().getHost().endsWith("newsportal.example")) &&
						(request.getUrl().getPath() != null) && ! (request.getUrl().getPath().contains("/gateway"))) {
					return false;
				}
				// call the system to handle this url
				Intent i = new Intent(Intent.ACTION_VIEW, request.getUrl());
				view.getContext().startActivity(i);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Only a short toast is shown, and the page is not retried.
				Toast.makeText(activity, "Erreur de connexion à NewsPortal ! ", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				// only the site itself or its subdomains get the credentials
				if(host.equals("newsportal.example") || host.endsWith(".newsportal.example")) {
					handler.proceed("YOUR_HTTP_AUTH_USER", "YOUR_HTTP_AUTH_PASSWORD");
				} else {
					handler.cancel();
				}
			}

		});
		// Horizontal flings on the page turn into next and previous navigation.
		webView.setOnTouchListener(new OnSwipeWebviewTouchListener(mContext, new TouchListener()));

		// The intent extra is read only while no article id has been set yet.
		if (idNews == null) {
			Bundle extras = getIntent().getExtras(); 
			if(extras != null) 
				idNews = extras.getString("id");
		}
		findViewById(R.id.reloadNewsButton).setOnClickListener(new NewsClickListener(this, 1));
		// at this point, start the news load : load first from local
		new Thread(this).start();
	}

	@Override
	public void onStart() {
		super.onStart();
	} 

	@Override
	public void onStop(){
		super.onStop();
	}

	/**
	 * Each call starts a new thread, and the threads take turns through loadPageFromDb's lock.
	 */
	public void reloadPage () {
		new Thread(this).start();
	}

	@Override
	public void run() {
		loadPageFromDb();
	}

	public class OnSwipeWebviewTouchListener implements View.OnTouchListener {

		private final GestureDetector gestureDetector;

		public OnSwipeWebviewTouchListener(Context ctx, TouchListener touchListener){
			gestureDetector = new GestureDetector(ctx, new GestureListener(touchListener));
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every touch is reported as a click, and the event counts as consumed only if the
			// gesture detector says it handled it.
			v.performClick();
			return gestureDetector.onTouchEvent(event);
		}

		public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

			private final TouchListener touchListener;

			public GestureListener(TouchListener touchListener) {
				this.touchListener = touchListener;
			}

			/**
			 * Pixel distance and pixels-per-second velocity along x that a fling must exceed.
			 */
			private static final int SWIPE_THRESHOLD = 30;
			private static final int SWIPE_VELOCITY_THRESHOLD = 30;

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean result = false;
				try {
					float diffY = e2.getY() - e1.getY();
					float diffX = e2.getX() - e1.getX();
					if (Math.abs(diffX) > Math.abs(diffY)) {
						if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffX > 0) {
								touchListener.onSwipeRight();
							} else {
								touchListener.onSwipeLeft();
							}
							result = true;
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				return result;
			}

		}
	}

	public class TouchListener {
		/**
		 * Only NewsView can create one, for its own swipe listener.
		 */
		private TouchListener() {}

		/**
		 * Loads run one at a time under the activity's lock, and each swipe's thread sets the flags
		 * inside it, so each swipe moves from where the one before it landed. Left means next,
		 * right means previous.
		 */
		public void onSwipeLeft() {
			new Thread(() -> {
				synchronized (NewsView.this) {
					setPrevious(false);
					setNext(true);
					run();
				}
			}).start();
		}
		/**
		 * The mirror of onSwipeLeft: it asks for the article published before the current one.
		 */
		public void onSwipeRight() {
			new Thread(() -> {
				synchronized (NewsView.this) {
					setPrevious(true);
					setNext(false);
					run();
				}
			}).start();
		}
	}

	public void setNext(boolean next) {
		this.next = next;
	}

	public void setPrevious(boolean previous) {
		this.previous = previous;
	}

	/**
	 * Must run on a worker thread because of the database query, and it starts the chooser from
	 * there. The shared text is the stored title, followed by a short article link built from
	 * idNews.
	 */
	private void shareNews () {
		AppDatabase db = Room.databaseBuilder(mContext, AppDatabase.class, "mac4ever").build();
		try {
			News news = db.newsDao().getById(idNews);
			// Sharing needs the stored article's title; a live-only article is not shared.
			if (news == null)
				return;
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");

			String body = news.title + "\n" + "https://newsportal.example/a/" + idNews;

			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "NewsPortal : " + news.title);
			sendIntent.putExtra(Intent.EXTRA_TEXT, body);
			startActivity(Intent.createChooser(sendIntent, "Partager via"));
		} finally {
			db.close();
		}
	}

	private void onShareClick(View view) {
		// There is nothing to share before an article id is known.
		if (idNews != null) {
			new Thread(this::shareNews).start();
		}
	}

	/**
	 * Request code 667 links the settings result to onActivityResult.
	 */
	static void openSettings(Activity activity, View view) {
		Intent intent = new Intent(activity, SettingsActivity.class);
		activity.startActivityForResult(intent, 667);
	}

	private void onReloadClick(View view) {
		reloadPage();
	}

	// Entry points for NewsClickListener
	public static void startLoadOnClick(NewsView newsView, View view) {
		newsView.reloadPage();
	}

	/**
	 * Leads to reloadPage through the private onReloadClick.
	 */
	public static void onReloadClick(NewsView newsView, View view) {
		newsView.onReloadClick(view);
	}

}
