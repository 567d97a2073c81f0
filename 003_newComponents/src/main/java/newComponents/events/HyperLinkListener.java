/*
 * Callback that receives a HyperLinkEvent when a hyperlink is clicked.
 */
package newComponents.events;

public interface HyperLinkListener
{
    public abstract void hyperlinkClicked(HyperLinkEvent he);
}
