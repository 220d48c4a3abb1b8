/*
 * Logs and optionally performs a rollback of a named object to an earlier version through the
 * versions member of the ObjectBroker passed in at construction.
 */
package com.norvoria.generic;

import com.norvoria.objects.ObjectBroker;
import com.norvoria.utils.Utils;

import java.io.IOException;

public class RestoreRequest{

    ObjectBroker broker;

    public RestoreRequest(ObjectBroker broker) {
        this.broker = broker;
    }

    public void restorePreviousVersion(boolean skip, boolean commit, String ObjName, String ObjTitle) throws IOException {
        if (!skip) {
            System.out.println(Utils.getSuccessString("UPDATE: Job Marked for Restore to Previous Version: [ " + ObjName +" | "+ ObjTitle + " ]"));     
            // Without commit the request is only printed, so a dry run shows what would be
            // restored without calling the broker.
            if (commit) {
                broker.versions.restorePreviousVersion(ObjName);
            }
        }
    }

    /**
     * Same flow as restorePreviousVersion, but the target version number is passed straight
     * through to the broker.
     */
    public void restoreSpecificVersion(boolean skip, boolean commit, String ObjName, String ObjTitle, int Version) throws IOException {
        if (!skip) {
            System.out.println(Utils.getSuccessString("UPDATE: Job Marked for Restore to Version "+Version+" [ " + ObjName +" | "+ ObjTitle + " ]"));     
            if (commit) {
                broker.versions.restoreSpecificVersion(ObjName, Version);
            }
        }
    }

}
