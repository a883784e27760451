package com.zenrorel.UI.General.Filters;

/**
 * Interface to handle return data from Filter Dialog box
 */
public interface FilterDialogReturn {
    /**
     * Called when data is returned from filter dialog
     *
     * @param rating filter value
     * @param locationId id of location
     * @param siteId id of site
     */
    void filterDialogReturn(int rating, int locationId, int siteId);
}
