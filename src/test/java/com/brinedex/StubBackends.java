package com.brinedex;

import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

import lockrserver.LockrServer;
import mediastore.MediaStoreProvider;

/**
 * Points the app at the stand-ins in stubs/: starts the backend on a free loopback port and names the
 * Facebook graph data. Call before the Application is created.
 */
public final class StubBackends {

	public static LockrServer server = null;

	/**
	 * Makes one server for the whole run. The properties are set again on every call, so each
	 * caller sees them.
	 */
	public static synchronized void start() {
		if (server == null) {
			try {
				// Port 0 lets the system pick a free loopback port.
				server = LockrServer.start(0, new File("stubs/data/lockr.json"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("lockr.root_url", server.getRootUrl());
		System.setProperty("facebook.graph.data", "stubs/data/facebook.json");
	}

	/** Registers the media store stand-in with Robolectric. Call once the Application exists. */
	public static void mediaStore() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}
}
