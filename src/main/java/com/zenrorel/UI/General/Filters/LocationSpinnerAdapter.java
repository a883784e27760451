package com.zenrorel.UI.General.Filters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenrorel.Model.CustomObjects.LocationObject;

import java.util.ArrayList;

/**
 * Spinner adapter of the stored locations; each row shows the location's name.
 */
public class LocationSpinnerAdapter extends ArrayAdapter<LocationObject> {

    public LocationSpinnerAdapter(Context context, int resource, ArrayList<LocationObject> locations) {
        super(context, resource, locations);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
