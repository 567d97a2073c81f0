package newComponents.events;

/**
 * Listener used to get parsing result.
 *
 */
public interface ParsingListener
{
    /**
     * Start tag has been parsed.
     *
     * @param localName name of this element
     */
    public abstract void startElement(String localName);

    /**
     * Character has been parsed.
     *
     * @param character the character
     * @param localName name of the start tag element.
     */
    public abstract void character(String character,String localName);

    /**
     * End tag has been parsed.
     *
     * @param localName name of this element.
     */
    public abstract void endElement(String localName);
}
