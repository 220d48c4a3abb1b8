/*
 * Models a "MODIFY STATUS" action whose state lives in two inherited parameters: XC_P01 holds the
 * return code as decimal text and XC_P02 holds free text. The constructor seeds both, and the flag
 * methods mark it as a non-final action that is valid only after, not before.
 */
package com.uc4.api.objects;

public class ModifyStateAction extends ConditionOrAction implements Action
{
    public ModifyStateAction()
    {
        // Seeding -1 and empty text gives both getters a value before any setter is called.
        setRetCode(-1);
        setParameter("XC_P02", "");
    }

    public void setRetCode( int retCode )
    {
        super.setParameter("XC_P01", Integer.toString(retCode));
    }

    public void setText( String text )
    {
        super.setParameter("XC_P02", text);
    }

    public int getRetCode()
    {
        try {
            // Any non-numeric stored value, such as "abc", falls back to -1, which matches the
            // constructor default.
            return Integer.parseInt(getParameter("XC_P01"));
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getText()
    {
        return super.getParameter("XC_P02");
    }

    public boolean isFinal() { return false; }

    public String getId()
    {
        return "MODIFY STATUS";
    }

    public boolean isAction()
    {
        return true;
    }

    public boolean isBeforeCondition()
    {
        return false;
    }

    public boolean isAfterCondition()
    {
        return true;
    }

    public boolean isIF()
    {
        return false;
    }

    public int getParameterMessageID()
    {
        return 912011;
    }

    public int getSkeletonMessageID()
    {
        return 913011;
    }

    public int getDisplayMessageID()
    {
        return 914011;
    }
}
