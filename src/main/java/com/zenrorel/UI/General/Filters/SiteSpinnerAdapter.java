package com.zenrorel.UI.General.Filters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenrorel.Model.CustomObjects.SiteObject;

import java.util.ArrayList;

/**
 * Spinner adapter of the stored review sites; each row shows the site's name.
 */
public class SiteSpinnerAdapter extends ArrayAdapter<SiteObject> {

    public SiteSpinnerAdapter(Context context, int resource, ArrayList<SiteObject> sites) {
        super(context, resource, sites);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
