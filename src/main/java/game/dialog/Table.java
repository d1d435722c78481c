/*
 * Holds a header and rows of string cells and renders them as tab-separated lines through
 * PrefsUtils.
 */
package game.dialog;

import app.prefs.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class Table {
	public List<String> header = new ArrayList<String>();
	public List<List<String>> rows = new ArrayList<List<String>>();
	public int columns = 0;
	public Table(int columns) {
		this.columns = columns;
	}
	public Table setHeader(List<String> header) {
		this.header = header;
		// A header of a different width replaces the column count, so Table(3) given four headers
		// ends with columns at 4; rows are never checked against it.
		if (header.size() != this.columns) this.columns = header.size();
		return this;
	}
	public String toString() {
		String result = "";
		for (String cell : this.header) {
			result = PrefsUtils.join(result, cell, "\t");
		}
		result = PrefsUtils.appendLine(result, "\n");
		for (List<String> row : rows) {
			for (String cell : row) {
				result = PrefsUtils.join(result, cell, "\t");
			}
			result = PrefsUtils.appendLine(result, "\n");
		}
		return result;
	}
}
