package net.sf.alsatro.components;

import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import net.sf.alsatro.boundary.BaseWindow;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;

/**
 * The SystemIcon is class which extends the {@code TrayIcon}; a double
 * click on it opens a new {@code BaseWindow}.
 * 
 *
 */
public class SystemIcon extends TrayIcon{

    /**
     * Creates a new {@code SystemIcon} with the application icon,
     * its popup menu and tool tip.
     */
    public SystemIcon(){
        super(UsefulMethods.getImage(FileModule.APP_ICON));
        // Only this constructor attaches the popup menu and tool tip; the others use what the
        // caller passes.
        SystemIconPopupMenu sipm=new SystemIconPopupMenu(this);
        this.setPopupMenu(sipm);
        this.setToolTip("BlueX Environment");
        this.initFurtherComponents();
    }
    public SystemIcon(Image img){
        super(img);
        this.initFurtherComponents();
    }
    public SystemIcon(Image img,String toolTipText){
        super(img,toolTipText);
        this.initFurtherComponents();
    }
    public SystemIcon(Image img,String toolTipText,PopupMenu pm){
        super(img,toolTipText,pm);
        this.initFurtherComponents();
    }
    
    private void initFurtherComponents(){
        this.addMouseListener(new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent me){
                // Only a press with click count 2 opens a window, and each double click opens
                // another BaseWindow with no owner.
                if(me.getClickCount()==2){
                    new BaseWindow(null);
                }
            }
        });
    }
    
}
