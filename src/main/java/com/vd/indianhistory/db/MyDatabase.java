package com.vd.indianhistory.db;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vd.indianhistory.dto.TabData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The topics database, shipped in assets and copied into the app's database folder. Each query
 * closes the database again, so a new copy can replace the file at any time.
 */
public class MyDatabase extends SQLiteOpenHelper {

	public static final String DB_NAME = "topics.db";

	private Context context;

	public MyDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		if (!context.getDatabasePath(DB_NAME).exists())
			copyFile();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void copyFile() {
		close();
		File file = context.getDatabasePath(DB_NAME);
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			throw new RuntimeException("Could not copy " + DB_NAME, e);
		}
	}

	// Copies the shipped database again and tells the topic list to reload
	public void copyDb() {
		copyFile();
		context.sendBroadcast(new Intent("db.update"));
	}

	// One map per category, in category order, from its name to its topics (id and name)
	public ArrayList<HashMap<String, ArrayList<TabData>>> fetchAllRecords() {
		ArrayList<HashMap<String, ArrayList<TabData>>> tabsList = new ArrayList<>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, topic_name, category FROM topics ORDER BY category, id", null);
		HashMap<String, ArrayList<TabData>> map = null;
		while (c.moveToNext()) {
			String cat = c.getString(2);
			if (null == map || !map.containsKey(cat)) {
				map = new HashMap<>();
				map.put(cat, new ArrayList<TabData>());
				tabsList.add(map);
			}
			map.get(cat).add(new TabData(c.getInt(0), c.getString(1), cat, null));
		}
		c.close();
		close();
		return tabsList;
	}

	// The whole record, HTML included; null when no topic has that id
	public TabData fetchWordDataFromId(int id) {
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, topic_name, category, data FROM topics WHERE id = ?",
				new String[] { String.valueOf(id) });
		TabData obj = null;
		if (c.moveToFirst())
			obj = new TabData(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
		c.close();
		close();
		return obj;
	}

	// Up to 50 topics whose name holds the keyword in any case, by name, after the first offset
	public ArrayList<TabData> fetchWordListAccToPattern(String keyword, int offset) {
		ArrayList<TabData> lst = new ArrayList<>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, topic_name FROM topics WHERE topic_name LIKE ? ORDER BY topic_name"
						+ " LIMIT ? OFFSET ?",
				new String[] { "%" + keyword + "%", "50", String.valueOf(offset) });
		while (c.moveToNext())
			lst.add(new TabData(c.getInt(0), c.getString(1), null, null));
		c.close();
		close();
		return lst;
	}

}
