package com.pgyer.pgyersdk.model;

/**
 * Stand-in for the Pgyer SDK's latest-build model (the SDK is not served here); the JSON field
 * names are those the update service answers.
 */
public class CheckSoftModel {
    private boolean buildHaveNewVersion;
    private String buildVersion;
    private int buildVersionNo;
    private String buildUpdateDescription;
    private String downloadURL;

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
        this.buildHaveNewVersion = buildHaveNewVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public int getBuildVersionNo() {
        return buildVersionNo;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
