package com.fenvoza.framework.data;

import java.util.ArrayList;
import java.util.List;

import com.fenvoza.framework.collection.Mapx;

/** Stand-in of the host CMS (not its real code): a table of rows, answered as JSON rows. */
public class DataTable {
	private final List<String> columns = new ArrayList<String>();

	private final List<Mapx<String, Object>> rows = new ArrayList<Mapx<String, Object>>();

	public void insertColumn(String name) {
		columns.add(name);
	}

	public void insertRow(Object[] values) {
		Mapx<String, Object> row = new Mapx<String, Object>();
		for (int i = 0; i < columns.size(); i++) {
			row.put(columns.get(i), values[i]);
		}
		rows.add(row);
	}

	public List<Mapx<String, Object>> getRows() {
		return rows;
	}
}
