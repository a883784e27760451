package com.zenrorel.Model.CustomObjects;

/**
 * A row of the location table: the local id, the server's location id and its name.
 */
public class LocationObject {

    // region Class Variables
    int id;
    int serverId;
    String name;
    // endregion

    // region Constructor
    public LocationObject() {
        this.name = "";
    }

    public LocationObject(int id, int serverId, String name) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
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
    // endregion

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
