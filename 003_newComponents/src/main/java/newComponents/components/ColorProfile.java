package newComponents.components;

import java.awt.Color;

/**
 * The colors a control takes while idle, while the mouse is over it, and while it is active
 * (selected or focused). Any of them may be null when the control never uses it.
 */
public class ColorProfile {

    private Color idleColor;
    private Color hoverColor;
    private Color activeColor;

    public ColorProfile(Color idleColor, Color hoverColor, Color activeColor) {
        this.idleColor = idleColor;
        this.hoverColor = hoverColor;
        this.activeColor = activeColor;
    }

    public Color getIdleColor() {
        return idleColor;
    }

    public Color getHoverColor() {
        return hoverColor;
    }

    public Color getActiveColor() {
        return activeColor;
    }
}
