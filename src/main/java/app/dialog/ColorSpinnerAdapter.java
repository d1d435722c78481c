/*
 * Spinner adapter over a list of strings that recolours the platform's simple spinner views: the
 * closed view gets textColor, and drop-down rows get textColor with dropDownColor as background.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ColorSpinnerAdapter extends ArrayAdapter<String>
{
	/**
	 * Public and read on every view request, so a changed colour applies to views bound
	 * afterwards.
	 */
	public int textColor = Color.parseColor("#BB330000");
	public int dropDownColor = Color.parseColor("#99ABAAAA");

	public ColorSpinnerAdapter(Context context, List<String> categories)
	{
		super(context, android.R.layout.simple_spinner_item, categories);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		TextView v = (TextView) super.getDropDownView(position, convertView, parent);
		v.setTextColor(textColor);
		v.setBackgroundColor(dropDownColor);
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView v = (TextView) super.getView(position, convertView, parent);
		v.setTextColor(textColor);
		return v;
	}
}
