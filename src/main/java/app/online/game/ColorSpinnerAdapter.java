/*
 * Spinner adapter over CountryList.items using the platform's simple spinner layouts; it tints
 * each row's text and, in the open drop-down, its background too.
 */
package app.online.game;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.CountryList;

public class ColorSpinnerAdapter extends ArrayAdapter<String> {
    
    /**
     * ARGB strings whose leading byte is alpha, so both colors are partly transparent.
     */
    public int textColor = Color.parseColor("#BB330000");
    public int backgroundColor = Color.parseColor("#99ABAAAA");
    
    public ColorSpinnerAdapter(Context c){
        super(c, android.R.layout.simple_spinner_item, CountryList.items);
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTextColor(textColor);
        v.setBackgroundColor(backgroundColor);
        return v;
    }

    /**
     * The closed spinner only gets the text color and keeps its own background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(textColor);
        return v;
    }
}
