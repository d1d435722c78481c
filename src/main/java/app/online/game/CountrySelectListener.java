/*
 * Spinner selection handler for the personal info dialog. It maps the chosen position to a country
 * code, writes that code into the RatingRecord it was given, and updates the dialog's country
 * label to the matching name.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.game.RatingRecord;
import app.util.CountryList;

public final class CountrySelectListener implements AdapterView.OnItemSelectedListener {
    public final RatingRecord info;
    public final PersonalInfoDialog dialog;

    public CountrySelectListener(RatingRecord info, PersonalInfoDialog dialog) {
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes CountryList.getCodes(), so the spinner's items must follow the same
        // order.
        String code = CountryList.getCodes().get(position);
        String current = info.country;
        // The write and label update are skipped when the code is unchanged, as when the selection
        // matches the stored country. info.country must not be null.
        if (!current.equals(code)) {
            info.country = code;
            TextView country = (TextView) dialog.findViewById(R.id.country);
            country.setText(CountryList.getName(info.country));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
