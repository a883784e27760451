/*
 * Fixed display labels and integer codes: product type names with matching numeric codes, and
 * small code sets for type, priority, completion status and photo sync state.
 */
package com.zenrorel.Model.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewConstants {
    /**
     * Order matters because each label sits at index code minus 1. Merchant Acquiring at index 0
     * matches PRODUCT_TYPE_MERCHANT_ACQUIRING_LOAN = 1, and Home Loan at index 16 matches
     * PRODUCT_TYPE_HOME_LOAN = 17. Inserting or reordering a label shifts every later mapping. The
     * list is unmodifiable and built by double-brace initialization as an anonymous ArrayList
     * subclass.
     */
    public static final List<String> PRODUCT_TYPE_LIST = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("Merchant Acquiring");
            add("Personal Loan");
            add("Gold Loan");
            add("Commercial Vehicle");
            add("Business Loan");
            add("Loan Against Property");
            add("Liabilities");
            add("Equipment Finance");
            add("Mortgages");
            add("Education Loan");
            add("Consumer Durable");
            add("Insurance");
            add("Auto Loan");
            add("Two Wheeler");
            add("Medical Equipment");
            add("Credit Card");
            add("Home Loan");
            add("Micro Finance");
            add("Small Medium Enterprise");
            add("Agriculture Loan");

        }
    });
    /**
     * Type, priority and completion codes each run from 1 to 3 in the order declared.
     */
    public static final int TYPE_DOCUMENT = 1;
    public static final int TYPE_ADDRESS = 2;
    public static final int TYPE_BOTH = 3;
    public static final int PRIORITY_RED = 1;
    public static final int PRIORITY_YELLOW = 2;
    public static final int PRIORITY_GREEN = 3;
    public static final int COMPLETION_STATUS_PENDING = 1;
    public static final int COMPLETION_STATUS_IN_PROGRESS = 2;
    public static final int COMPLETION_STATUS_COMPLETED = 3;
    /**
     * Codes 1 to 20, one per PRODUCT_TYPE_LIST entry in the same order.
     */
    public static final int PRODUCT_TYPE_MERCHANT_ACQUIRING_LOAN = 1;
    public static final int PRODUCT_TYPE_PERSONAL_LOAN = 2;
    public static final int PRODUCT_TYPE_GOLD_LOAN = 3;
    public static final int PRODUCT_TYPE_COMM_VEHICLE_LOAN = 4;
    public static final int PRODUCT_TYPE_BUSINESS_LOAN = 5;
    public static final int PRODUCT_TYPE_LOAN_AGAINST_PROPERTY = 6;
    public static final int PRODUCT_TYPE_LIABILITIES_LOAN = 7;
    public static final int PRODUCT_TYPE_EQUIPMENT_FINANCE_LOAN = 8;
    public static final int PRODUCT_TYPE_MORTGAGE_LOAN = 9;
    public static final int PRODUCT_TYPE_EDUCATION_LOAN = 10;
    public static final int PRODUCT_TYPE_CONSUMER_DURABLE_LOAN = 11;
    public static final int PRODUCT_TYPE_INSURANCE_LOAN = 12;
    public static final int PRODUCT_TYPE_AUTOMOBILE_LOAN = 13;
    public static final int PRODUCT_TYPE_TWO_WHEELER_LOAN = 14;
    public static final int PRODUCT_TYPE_MEDICAL_EQUIPMENT_LOAN = 15;
    public static final int PRODUCT_TYPE_CREDIT_CARD_LOAN = 16;
    public static final int PRODUCT_TYPE_HOME_LOAN = 17;
    public static final int PRODUCT_TYPE_MICRO_FINANCE_LOAN = 18;
    public static final int PRODUCT_TYPE_SMALL_MEDIUM_BUSINESS_LOAN = 19;
    public static final int PRODUCT_TYPE_AGRICULTURE_LOAN = 20;
    /**
     * Photo states start at 0, not 1, so an int left at Java's default of 0 reads as
     * PHOTO_PENDING.
     */
    public static final int PHOTO_PENDING = 0;
    public static final int PHOTO_SYNCED = 1;
    public static final int PHOTO_NOT_SYNCED = 2;
}
