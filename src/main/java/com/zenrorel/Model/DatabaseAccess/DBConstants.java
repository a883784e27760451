/*
 * Names and CREATE TABLE statements for the app's SQLite database. It defines a location table and
 * a site table, each keyed by an ID column and holding a server id and a name text; the site table
 * also holds a link.
 */
package com.zenrorel.Model.DatabaseAccess;

public class DBConstants
{
    public static final String DB_NAME = "2132412";
    /**
     * DBHelper passes this to SQLiteOpenHelper, and raising it makes onUpgrade drop and recreate
     * both tables on existing installs.
     */
    public static final int DB_VERSION = 1;

    public static final String LOCATION_TABLE_NAME = "location";
    public static final String LOCATION_ID = "ID";
    public static final String LOCATION_SERVER_ID = "locServerId";
    public static final String LOCATION_NAME = "locNumber";

    public static final String SITE_TABLE_NAME = "site";
    public static final String SITE_ID = "ID";
    public static final String SITE_SERVER_ID = "caseServerId";
    public static final String SITE_NAME = "caseNumber";
    public static final String SITE_LINK = "siteLink";

    /**
     * In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserts that omit ID get one
     * assigned automatically.
     */
    public static final String CREATE_TABLE_LOCATION_LIST = "CREATE TABLE "+ LOCATION_TABLE_NAME+" ( " +
                                                              LOCATION_ID+" INTEGER NOT NULL PRIMARY KEY, "+
                                                              LOCATION_SERVER_ID+" INTEGER NOT NULL, "+
                                                              LOCATION_NAME+" TEXT );" ;

    public static final String CREATE_TABLE_SITE_LIST = "CREATE TABLE "+ SITE_TABLE_NAME+" ( "+
                                                              SITE_ID+" INTEGER NOT NULL PRIMARY KEY, "+
                                                              SITE_SERVER_ID+" INTEGER NOT NULL, "+
                                                              SITE_NAME+" TEXT, "+
                                                              SITE_LINK+" TEXT );" ;
}
