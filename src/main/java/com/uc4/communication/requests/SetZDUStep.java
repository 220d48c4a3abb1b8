package com.uc4.communication.requests;

import com.uc4.api.objects.User;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Sends the upgrade step to the server; the step must be set with setZDUStep before the request is
 * built.
 */
public class SetZDUStep extends XMLRequest {
    private String step;
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSrc() {
        return "adm";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "setzdu_step");
        // Until setZDUStep is called, step is null.
        request.setAttribute("step", step);
    }
    
    /**
     * Sets the upgrade step
     *
     * @param step the upgrade step
     */
    public void setZDUStep(String step) {
        this.step = step;
    }

    /**
     * Determines whether the specified user is permitted to execute the "SetZDUStep" command.
     *
     * @param user the user to check
     * @return true if the user has the zero downtime upgrade privilege
     */
    protected boolean userhasPrivilege(User user) {
        // Passes only when the user has EXECUTE_ZERO_DOWNTIME_UPGRADE set.
        return user.privileges().isPrivilegeSet(UserPrivileges.Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
