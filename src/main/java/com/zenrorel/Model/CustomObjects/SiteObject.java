package com.zenrorel.Model.CustomObjects;

/**
 * A row of the site table: the local id, the server's review site id, its name and link.
 */
public class SiteObject {

    // region Class Variables
    int id;
    int serverId;
    String name;
    String link;
    // endregion

    // region Constructor
    public SiteObject() {
        this.name = "";
        this.link = "";
    }

    public SiteObject(int id, int serverId, String name, String link) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.link = link;
    }
    // endregion

    // region Getter & Setter Methods
    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
    // endregion

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
