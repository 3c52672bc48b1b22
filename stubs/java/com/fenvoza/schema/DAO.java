package com.fenvoza.schema;

import java.util.HashMap;
import java.util.Map;

import com.fenvoza.framework.collection.Mapx;

/** Stand-in of the host CMS (not its real code): a row of an in-memory table, loaded from the data file. */
public abstract class DAO {
	/** Table name -> ID -> row. */
	public static final Map<String, Map<Long, Mapx<String, Object>>> TABLES = new HashMap<String, Map<Long, Mapx<String, Object>>>();

	private final Mapx<String, Object> values = new Mapx<String, Object>();

	public void setID(long id) {
		values.put("ID", id);
	}

	public long getID() {
		return values.getLong("ID");
	}

	/** Loads the row of this ID; false when there is none. */
	public boolean fill() {
		Map<Long, Mapx<String, Object>> table = TABLES.get(getClass().getSimpleName());
		Mapx<String, Object> row = table == null ? null : table.get(getID());
		if (row == null) {
			return false;
		}
		values.putAll(row);
		return true;
	}

	public Mapx<String, Object> getValues() {
		return values;
	}
}
