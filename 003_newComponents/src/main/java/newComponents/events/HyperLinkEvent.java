/*
 * Carries the HyperLink that was clicked and an action command string to each HyperLinkListener.
 */
package newComponents.events;

import newComponents.HyperLink;

public class HyperLinkEvent {
    
    private HyperLink hl;
    private String actionCommand;
    
    public HyperLinkEvent(HyperLink hl,String actionCommand)
    {
        this.hl=hl;
        this.actionCommand=actionCommand;
    }

    /**
     * Returns Object, so callers cast it back to HyperLink.
     */
    public Object getSource()
    {
        return hl;
    }
    
    public String getActionCommand()
    {
        return this.actionCommand;
    }
}
