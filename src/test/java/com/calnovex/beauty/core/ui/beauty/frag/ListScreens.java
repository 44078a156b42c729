/*
 * Static helpers for the list screen tests: text and ListView lookup, waiting for an exact row
 * count, firing a refresh, reading the extras of a SimpleFragAct Intent, launching screens and
 * switching the network. pull fires the refresh without a touch by reading SwipeRefreshLayout's
 * private listener through reflection. launch runs a screen's own start method from a plain
 * activity and opens whatever it started.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.ui.TitleBarView;

import common.widget.ptr.material.SwipeRefreshListView;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test helper for the list screens: rows, a pull, the screen an Intent opens, the network state. */
public final class ListScreens {

	/**
	 * Holds only static helpers, so no instances are made.
	 */
	private ListScreens() {
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	public static ListView list(CommonListFrag frag) {
		// The listview id names a SwipeRefreshListView, and the ListView inside it holds the rows
		// and headers.
		return ((SwipeRefreshListView) frag.getView().findViewById(R.id.listview)).getListView();
	}

	/** Idles until the list holds exactly n rows. */
	public static void awaitRows(CommonListFrag frag, int n) throws InterruptedException {
		// A null adapter counts as not ready, and the count must equal n exactly.
		Backend.await(() -> frag.getAdapter() != null && frag.getAdapter().getCount() == n);
	}

	/** A pull to refresh: what SwipeRefreshLayout calls once the pull's spinner has settled. */
	public static void pull(CommonListFrag frag) throws ReflectiveOperationException {
		// mListener is private in the support library, so it is read through reflection; if the
		// field is missing, getDeclaredField throws.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(frag.getView().findViewById(R.id.listview))).onRefresh();
	}

	public static SimpleFragAct.FragActParams params(Intent intent) {
		// The screen parameters travel under "key_param" and the fragment arguments under
		// "key_bundle".
		return (SimpleFragAct.FragActParams) intent.getSerializableExtra("key_param");
	}

	public static Bundle args(Intent intent) {
		return intent.getBundleExtra("key_bundle");
	}

	/** Runs a screen's own start from an activity and opens the screen it asks for. */
	public static SimpleFragAct launch(Consumer<Context> start) {
		// A plain activity provides the context the start method needs, and its next started
		// Intent is the screen that was asked for.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		start.accept(from);
		return launch(shadowOf(from).getNextStartedActivity());
	}

	public static SimpleFragAct launch(Intent intent) {
		// Runs the full setup, so the fragment in the container exists when this returns.
		return Robolectric.buildActivity(SimpleFragAct.class, intent).setup().get();
	}

	public static String title(SimpleFragAct act) {
		return ((TitleBarView) act.findViewById(R.id.titlebar)).titleView.getText().toString();
	}

	@SuppressWarnings("unchecked")
	public static <T> T frag(SimpleFragAct act) {
		// The cast is unchecked, so a wrong type fails only where the caller assigns the result.
		return (T) act.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// true gives a connected wifi network, and false clears the active network.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}
}
