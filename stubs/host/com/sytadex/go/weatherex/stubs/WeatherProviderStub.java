/*
 * Stand-in for the weather app, the host of this plug-in: its package and the content provider
 * that CityProviderContract names. The provider keeps what is inserted (cities with their current
 * weather, forecast days, display settings) in SQLite and answers queries on the three tables.
 */
package com.sytadex.go.weatherex.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.sytadex.go.weatherex.city.CityProviderContract;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;

public class WeatherProviderStub extends ContentProvider {
	public static final String PACKAGE = "com.sytadex.go.launcherex.gowidget.weatherwidget";
	private static final String[] TABLES = { "city", "forecast", "settings" };
	private SQLiteOpenHelper helper;

	/**
	 * Installs the weather app's package and registers its provider.
	 */
	public static void install(Context context) {
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		Shadows.shadowOf(context.getPackageManager()).installPackage(info);
		Robolectric.setupContentProvider(WeatherProviderStub.class, CityProviderContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE city (cityId TEXT, cityName TEXT, sequence INTEGER,"
						+ " nowTemp REAL, highTemp REAL, lowTemp REAL, description TEXT,"
						+ " updateTime INTEGER, timeZone INTEGER, weatherCode INTEGER,"
						+ " sunrise TEXT, sunset TEXT)");
				db.execSQL("CREATE TABLE forecast (cityId TEXT, year INTEGER, month INTEGER,"
						+ " day INTEGER, highTemp REAL, lowTemp REAL, description TEXT)");
				db.execSQL("CREATE TABLE settings (temperatureUnit INTEGER, dateFormat INTEGER,"
						+ " localTime INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		String table = uri.getLastPathSegment();
		if (!Arrays.asList(TABLES).contains(table)) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return helper.getReadableDatabase().query(table(uri), projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the app only reads and the host only inserts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the app only reads and the host only inserts");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
