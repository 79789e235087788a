package com.zaldatro.m4emobile;

import a7.i0_2;
import a7.y_2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.zaldatro.m4emobile.carousel.CarouselAdapter;
import com.synnapps.carouselview.ViewListener;

import e.c_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import o5.d_2;

import t3.m_2;
import t3.s_2;

import u3.r_2;

/**
 * One class serves several callback interfaces. Each constructor fixes kind and target, and each
 * method casts target for its kind, so calling a method that doesn't match the constructor used
 * throws ClassCastException.
 */
public final class MultiCallback implements ViewListener, d_2, c4.b_2.a_2, b4.l_2.b_2, u7.a_2.a_3, o5.a_2 {

	// selects which of the wrapped callbacks this instance performs
	public final int kind;
	/**
	 * Target type by kind: 0 CarouselAdapter, 1 M4EApplication, 2 s3.b_2, 3 b4.d_2, 4 b4.c_2, 5
	 * a4.k_2, 8 Map, 9 x6.b_2, 10 i0_2, 11 CountDownLatch.
	 */
	public final Object target;

	@Override
	public Object a(Object obj) {
		// Checked exceptions pass through rethrow unchanged, since this method cannot declare
		// them.
		try {
			switch (this.kind) {
				case 2: {
					// sends a gzipped JSON batch and reads the server answer
					s3.b_2 backend = (s3.b_2) this.target;
					s3.b_2.a_2 request = (s3.b_2.a_2) obj;
					c_2.e("CctTransportBackend", "Making request to: %s", request.a);
					HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
					// Connect timeout is fixed at 30000 ms (30 s), and the read timeout comes from
					// the backend.
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(backend.g);
					connection.setDoOutput(true);
					// Redirects are not followed. 301, 302 and 307 are returned below with their
					// Location so the caller can decide.
					connection.setInstanceFollowRedirects(false);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
					connection.setRequestProperty("Content-Encoding", "gzip");
					connection.setRequestProperty("Content-Type", "application/json");
					connection.setRequestProperty("Accept-Encoding", "gzip");
					String apiKey = request.c;
					if (apiKey != null) {
						connection.setRequestProperty("X-Goog-Api-Key", apiKey);
					}
					try (OutputStream outputStream = connection.getOutputStream();
						 OutputStream stream = new GZIPOutputStream(outputStream)) {
						BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
						((p7.d_2) backend.a).a(request.b, writer);
					} catch (ConnectException | UnknownHostException e) {
						c_2.g("CctTransportBackend", "Couldn't open connection, returning with 500", e);
						return new s3.b_2.b_3(500, null, 0L);
					} catch (n7.c_2 | IOException e) {
						c_2.g("CctTransportBackend", "Couldn't encode request, returning with 400", e);
						return new s3.b_2.b_3(400, null, 0L);
					}
					int responseCode = connection.getResponseCode();
					c_2.i("CctTransportBackend", "Status Code: " + responseCode);
					c_2.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
					c_2.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
					if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
						String location = connection.getHeaderField("Location");
						return new s3.b_2.b_3(responseCode, new URL(location), 0L);
					}
					// Any other non-200 status is returned without reading the body.
					if (responseCode != 200) {
						return new s3.b_2.b_3(responseCode, null, 0L);
					}
					try (InputStream inputStream = connection.getInputStream();
						 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
								 ? new GZIPInputStream(inputStream) : inputStream) {
						long nextRequestMillis = ((m_2) s_2.a(new BufferedReader(new InputStreamReader(stream)))).a;
						return new s3.b_2.b_3(responseCode, null, nextRequestMillis);
					}
				}
				default: {
					// groups the cursor rows (id, key, value) into sets per id
					Map map = (Map) this.target;
					Cursor cursor = (Cursor) obj;
					while (cursor.moveToNext()) {
						long id = cursor.getLong(0);
						Set set = (Set) map.get(id);
						if (set == null) {
							set = new HashSet<>();
							map.put(id, set);
						}
						set.add(new b4.l_2.c_2(cursor.getString(1), cursor.getString(2), null));
					}
					return null;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public Object b(o5.i_2 task) {
        switch (this.kind) {
            case 10: {
                i0_2 coordinator = (i0_2) this.target;
                boolean succeeded = false;
                // On success, matching files in the three folders are deleted. On failure the
                // files are kept and only a warning is logged.
                if (task.n()) {
                    y_2 report = (y_2) task.j();
                    String message = "Crashlytics report successfully enqueued to DataTransport: " + report.b();
                    // Level 3 is Log.DEBUG.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    f7.e_2 fileStore = coordinator.b;
                    f7.b_2 filter = new f7.b_2(report.b());
                    for (File file : (ArrayList<File>) (ArrayList) f7.e_2.a(f7.e_2.e(fileStore.c, filter),
                            f7.e_2.e(fileStore.e_4, filter), f7.e_2.e(fileStore.d, filter))) {
                        file.delete();
                    }
                    succeeded = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
                }
                return succeeded;
            }
            default: {
                ((CountDownLatch) this.target).countDown();
                return null;
            }
        }
    }

	@Override
	public void f(o5.i_2 task) {
		// Forwards regardless of kind, so only the kind 1 constructor gives a usable target here.
		M4EApplication.onTaskComplete((M4EApplication) this.target, task);
	}

	@Override
	public Object d() {
		// Kinds 3 and 4 return the target's result, and any other kind is handled as kind 5.
		switch (this.kind) {
			case 3:
				return ((b4.d_2) this.target).f();
			case 4:
				return ((b4.c_2) this.target).G();
			default:
				a4.k_2 scheduler = (a4.k_2) this.target;
				for (r_2 context : scheduler.b.d0()) {
					scheduler.c.a(context, 1);
				}
				return null;
		}
	}

	@Override
	public void g(u7.b_2 provider) {
		x6.b_2 proxy = (x6.b_2) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.b.set((x6.a_2) provider.get());
	}

	public MultiCallback(M4EApplication m4EApplication) {
		this.kind = 1;
		this.target = m4EApplication;
	}

	public MultiCallback(b4.d_2 paramT) {
		this.kind = 3;
		this.target = paramT;
	}

	public MultiCallback(Map paramT) {
		this.kind = 8;
		this.target = paramT;
	}

	public MultiCallback(b4.c_2 paramT) {
		this.kind = 4;
		this.target = paramT;
	}

    public MultiCallback(s3.b_2 paramT) {
        this.kind = 2;
        this.target = paramT;
    }

    public MultiCallback(CarouselAdapter paramT) {
        this.kind = 0;
        this.target = paramT;
    }

    public MultiCallback(a4.k_2 paramT) {
        this.kind = 5;
        this.target = paramT;
    }

    public MultiCallback(i0_2 paramT) {
        this.kind = 10;
        this.target = paramT;
    }

    public MultiCallback(CountDownLatch paramT) {
        this.kind = 11;
        this.target = paramT;
    }

    public MultiCallback(x6.b_2 paramT) {
        this.kind = 9;
        this.target = paramT;
    }

    @Override
    public View setViewForPosition(int i) {
        return HomeActivity.createCarouselView((CarouselAdapter) target, i);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
