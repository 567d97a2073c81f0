/*
 * A modal dialog that asks for a date with day, month and year combo boxes and returns it from
 * showDateSelector. Construction fills the boxes, selects the given date (or today) and then shows
 * the dialog, which blocks until the dialog is disposed. processSelector then reads the combo
 * boxes of the closed dialog. It returns the new date only if the Continue button set the selected
 * flag; closing the window any other way returns the date passed in. A "Current Date" link resets
 * the boxes to today, and two static helpers convert dates to and from the medium DateFormat text
 * of the default locale.
 */
package newComponents;

import java.awt.Dialog;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

/**
 * The suppression covers the raw JComboBox fields, which hold Integer days and years and String
 * month names.
 */
@SuppressWarnings("unchecked")
public class OldDateSelector extends JDialog {

    /**
     * This is true only after Continue. It stays false when the window is closed, because
     * DISPOSE_ON_CLOSE disposes without calling doCloseJob.
     */
    private boolean selected;
    private JButton cmdContinue;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JComboBox jcbDate;
    private JComboBox jcbMonth;
    private JComboBox jcbYear;
    private JPanel pCurrentDate;

    /**
     * An owner-less dialog made modal by hand. Like the other constructor, it does not return
     * until the dialog closes.
     */
    public OldDateSelector(Date previousDate) {
	setModal(true);
	init(previousDate);
    }

    public OldDateSelector(Dialog parent, Date previousDate) {
	super(parent, true);
	init(previousDate);
    }

    /**
     * The order matters. The combo boxes must exist and be filled before a date can be selected in
     * them, and setVisible must come last because on a modal dialog it blocks until dispose.
     */
    private void init(Date previousDate) {
	initComponents();
	initFurtherComponents();
	renderPreviousDate(previousDate);
	setVisible(true);
    }

    private void renderPreviousDate(Date previousDate) {
	if (previousDate == null) {
	    previousDate = new Date();
	}
	Calendar cal = Calendar.getInstance();
	cal.setTime(previousDate);
	// Calendar.DATE runs from 1 to 31 and is boxed to an Integer equal to a combo item, so the day
	// is selected by value.
	jcbDate.setSelectedItem(cal.get(Calendar.DATE));
	// Calendar.MONTH is zero-based, which matches the Jan to Dec order of the items; index 0 is
	// Jan.
	jcbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
	// On a non-editable JComboBox, an item that is not in the list leaves the selection as it was.
	// A year outside 1999 to 2049 therefore keeps the earlier choice, which starts at 1999.
	jcbYear.setSelectedItem(cal.get(Calendar.YEAR));
    }

    private void initFurtherComponents() {
	initComboBoxes();
	setResizable(false);
	// Pressing Enter in the dialog presses Continue.
	getRootPane().setDefaultButton(cmdContinue);
	addCurrentDateSelector();
	setLocation(50, 50);
    }

    private void addCurrentDateSelector() {
	HyperLink hl = new HyperLink("Current Date");
	hl.addHyperLinkListener(new HyperLinkListener() {

	    @Override
	    public void hyperlinkClicked(HyperLinkEvent he) {
		// Reuses the same rendering path as construction, only with today's date.
		renderPreviousDate(new Date());
	    }
	});
	pCurrentDate.add(hl);
    }

    private void initComboBoxes() {
	// Adds the years 1999 through 2049, since the loop bound is exclusive.
	for (int i = 1999; i < 2050; i++) {
	    jcbYear.addItem(i);
	}
	jcbMonth.addItem("Jan");
	jcbMonth.addItem("Feb");
	jcbMonth.addItem("Mar");
	jcbMonth.addItem("Apr");
	jcbMonth.addItem("May");
	jcbMonth.addItem("Jun");
	jcbMonth.addItem("Jul");
	jcbMonth.addItem("Aug");
	jcbMonth.addItem("Sep");
	jcbMonth.addItem("Oct");
	jcbMonth.addItem("Nov");
	jcbMonth.addItem("Dec");
	// Adds days 1 through 31 for every month; the day is not checked against the chosen month
	// here.
	for (int i = 1; i < 32; i++) {
	    jcbDate.addItem(i);
	}
    }

    private void doCloseJob(boolean isSelected) {
	// The flag is set before dispose, because dispose ends the modal wait and processSelector
	// reads this flag next.
	selected = isSelected;
	dispose();
    }

    public static String getDateShowable(Date date) {
	String strDate = "";
	if (date != null) {
	    // A null date gives an empty string. Any other date uses the medium style of the default
	    // locale, the same format that getDate parses.
	    strDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
	}
	return strDate;
    }

    public static Date getDate(String strDate) {
	try {
	    return DateFormat.getDateInstance(DateFormat.MEDIUM).parse(strDate);
	} catch (Exception pe) {
	    return null;
	}
    }

    public static Date showDateSelector(Date previousDate) {
	// The constructor shows the dialog and returns only after it closes, so the selection is final
	// when processSelector runs.
	OldDateSelector ds = new OldDateSelector(previousDate);
	return processSelector(ds, previousDate);
    }

    private static Date processSelector(OldDateSelector ds, Date previousDate) {
	int date = (Integer) ds.jcbDate.getSelectedItem();
	int month = ds.jcbMonth.getSelectedIndex();
	int year = (Integer) ds.jcbYear.getSelectedItem();
	// GregorianCalendar is lenient by default, so an impossible day rolls over. For example, day
	// 31 with Feb 2023 gives 3 March 2023, because February has 28 days and the extra 3 spill into
	// March.
	Date newDate = new GregorianCalendar(year, month, date).getTime();
	// If the dialog was closed without Continue, the caller's date comes back unchanged, and it
	// may be null.
	if (!ds.selected) {
	    return previousDate;
	}
	return newDate;
    }

    private void initComponents() {

        cmdContinue = new JButton();
        jPanel1 = new JPanel();
        jLabel3 = new JLabel();
        jcbMonth = new JComboBox<>();
        jLabel4 = new JLabel();
        jcbDate = new JComboBox<>();
        jLabel2 = new JLabel();
        jcbYear = new JComboBox<>();
        pCurrentDate = new JPanel();

        // Closing the window disposes the dialog and leaves selected false.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select Date");

        cmdContinue.setText("Continue");
        cmdContinue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdContinueActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Select Date :"));

        jLabel3.setText("Month :");

        jLabel4.setText("Date :");

        jLabel2.setText("Year :");

        // The right-aligned flow layout puts the Current Date link at the right edge of its panel.
        pCurrentDate.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // In the inner panel, the labels sit in one column and the combo boxes stretch in the
        // next. The rows run Date, Month, Year, then the link panel.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(55, 55, 55)
                        .addComponent(pCurrentDate, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jcbYear, 0, 157, Short.MAX_VALUE)
                            .addComponent(jcbDate, 0, 157, Short.MAX_VALUE)
                            .addComponent(jcbMonth, 0, 157, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jcbDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jcbMonth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jcbYear, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pCurrentDate, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cmdContinue))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmdContinue)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of these layouts; the later setResizable(false)
        // keeps that size.
        pack();
    }

    private void cmdContinueActionPerformed(java.awt.event.ActionEvent evt) {
        // Continue is the only path that records a selection.
        doCloseJob(true);
    }
}
