/*
 * Plain bean holding a profile's id, a version and four Date fields, with one getter and one
 * setter per field and no logic between them.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import java.util.Date;

/**
 * The implicit no-argument constructor leaves every Date and profileId null and version 0 until a
 * setter runs.
 */
@Keep
public class ProfileMetadata {

    private Date creationDate;
    private Date lastAccess;
    private Date lastMUpdate;
    private Date lastPIUpdate;
    private String profileId;
    /**
     * Kept apart from Profile's version; nothing in this class links the two.
     */
    private int version;


    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastAccess() {
        return lastAccess;
    }

    public Date getLastMUpdate() {
        return lastMUpdate;
    }

    public Date getLastPIUpdate() {
        return lastPIUpdate;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getVersion() {
        return version;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setLastAccess(Date lastAccess) {
        this.lastAccess = lastAccess;
    }

    public void setLastMUpdate(Date lastMUpdate) {
        this.lastMUpdate = lastMUpdate;
    }

    public void setLastPIUpdate(Date lastPIUpdate) {
        this.lastPIUpdate = lastPIUpdate;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
