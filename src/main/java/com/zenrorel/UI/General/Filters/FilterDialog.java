package com.zenrorel.UI.General.Filters;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrorel.Model.CustomObjects.LocationObject;
import com.zenrorel.Model.CustomObjects.SiteObject;
import com.zenrorel.Model.DatabaseAccess.LocationDataManager;
import com.zenrorel.Model.DatabaseAccess.SiteDataManager;
import com.zenrorel.R;

import java.util.ArrayList;

public class FilterDialog extends Dialog {

    private Context context;
    private FilterDialogReturn returnData;

    @Bind(R.id.spnFilterLocation)
    Spinner spnLocation;
    @Bind(R.id.spnFilterSite)
    Spinner spnSite;
    @Bind(R.id.ratingFilters)
    RatingBar ratingFilters;

    public FilterDialog(Context context) {
        super(context);

        this.context = context;
        returnData = (FilterDialogReturn) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filter_dialog);

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        setLayout();

        show();
    }

    /**
     * Sets the values of location and site spinner and all related tags and listeners
     */
    private void setLayout() {

        //Sets up location spinner
        ArrayList<LocationObject> locationList = LocationDataManager.getInstance().getAllLocations(context);
        LocationSpinnerAdapter adapterLocation = new LocationSpinnerAdapter(context, android.R.layout.simple_spinner_item, locationList);
        spnLocation.setAdapter(adapterLocation);

        //Sets the location spinner tag to be default location ID
        spnLocation.setTag(locationList.get(0).getServerId());

        //Sets up site spinner
        ArrayList<SiteObject> siteList = SiteDataManager.getInstance().getAllSites(context);
        SiteSpinnerAdapter adapterSite = new SiteSpinnerAdapter(context, android.R.layout.simple_spinner_item, siteList);
        spnSite.setAdapter(adapterSite);

        //Sets site spinner tag to default site ID
        spnSite.setTag(siteList.get(0).getServerId());

        //When location spinner option is selected
        spnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Set the tag to location's ID
                spnLocation.setTag(((LocationObject) parent.getItemAtPosition(position)).getServerId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //When site spinner option is selected
        spnSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Sets the tag to site's ID
                spnSite.setTag(((SiteObject) parent.getItemAtPosition(position)).getServerId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick({R.id.btnFilterOk, R.id.btnFilterCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            //When OK button is clicked
            case R.id.btnFilterOk:
                //Sends filters to the activity to process
                returnData.filterDialogReturn((int) ratingFilters.getRating(),
                        (Integer) spnLocation.getTag(),
                        (Integer) spnSite.getTag());
                //Dismisses the dialog
                dismiss();
                break;

            case R.id.btnFilterCancel:
                //Dismisses the dialog
                dismiss();
                break;
        }
    }
}
