/*
 * Lays out a single horizontal row: a search field with its button and direction check box,
 * previous and next buttons around a position field and its button, and a file size label.
 * initComponents creates and styles every component and places them left to right with
 * GroupLayout. The panel attaches no listeners of its own. The getters hand out the components, so
 * any behaviour and any change of the texts come from whoever holds the panel. The position field
 * starts at "0" and the size label at "0 bytes" until the holder replaces them.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * One row of controls: search word and direction, previous page, position, next page and the
 * size of the open file.
 */
@SuppressWarnings("serial")
public class ControlPanel extends JPanel {

    public ControlPanel() {
        initComponents();
    }

    private void initComponents() {

        searchTextField = new JTextField();
        searchBtn = new JButton();
        searchBackwardCheckBox = new JCheckBox();
        previousBtn = new JButton();
        nowPositionTextField = new JTextField();
        positionBtn = new JButton();
        nextBtn = new JButton();
        fileSizeLabel = new JLabel();

        // Typed text and numbers use the monospaced DialogInput font, and captions use Dialog.
        searchTextField.setFont(new Font("DialogInput", Font.PLAIN, 12));
        // A minimum of 40 by 25 pixels keeps the field usable when the row is squeezed.
        searchTextField.setMinimumSize(new Dimension(40, 25));

        searchBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Margins of 2 pixels above and below and 6 at the sides keep the buttons compact within
        // the single row.
        searchBtn.setMargin(new Insets(2, 6, 2, 6));
        searchBtn.setText("Search");

        searchBackwardCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        searchBackwardCheckBox.setText("search backward");

        previousBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
        previousBtn.setMargin(new Insets(2, 6, 2, 6));
        previousBtn.setText("Previous");

        nowPositionTextField.setFont(new Font("DialogInput", Font.PLAIN, 12));
        // Right alignment keeps numbers of different lengths lined up at their last digit.
        nowPositionTextField.setHorizontalAlignment(JTextField.RIGHT);
        nowPositionTextField.setText("0");
        nowPositionTextField.setMinimumSize(new Dimension(40, 25));

        positionBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
        positionBtn.setMargin(new Insets(2, 6, 2, 6));
        positionBtn.setText("Position");

        nextBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
        nextBtn.setMargin(new Insets(2, 6, 2, 6));
        nextBtn.setText("Next");

        fileSizeLabel.setFont(new Font("DialogInput", Font.PLAIN, 12));
        fileSizeLabel.setText("0 bytes");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Only the search field, the position field and the size label take spare width. They
        // start from preferred widths of 120, 90 and 80 pixels and may grow to Short.MAX_VALUE.
        // The buttons and the check box stay at their preferred sizes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(searchTextField, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchBackwardCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nowPositionTextField, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(positionBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fileSizeLabel, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
        );
        // All eight components sit on one baseline, with the two text fields fixed at 25 pixels
        // high.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addComponent(searchBtn)
                .addComponent(searchBackwardCheckBox)
                .addComponent(previousBtn)
                .addComponent(nowPositionTextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addComponent(positionBtn)
                .addComponent(nextBtn)
                .addComponent(fileSizeLabel))
        );
    }

    private JLabel fileSizeLabel;
    private JButton nextBtn;
    private JTextField nowPositionTextField;
    private JButton positionBtn;
    private JButton previousBtn;
    private JCheckBox searchBackwardCheckBox;
    private JButton searchBtn;
    private JTextField searchTextField;

    /**
     * Each getter returns the live component, so text or listeners set through it take effect on
     * the panel at once.
     */
    public JTextField getSearchTextField() {
        return searchTextField;
    }

    public JButton getSearchBtn() {
        return searchBtn;
    }

    public JCheckBox getSearchBackwardCheckBox() {
        return searchBackwardCheckBox;
    }

    public JButton getPreviousBtn() {
        return previousBtn;
    }

    public JTextField getNowPositionTextField() {
        return nowPositionTextField;
    }

    public JButton getPositionBtn() {
        return positionBtn;
    }

    public JButton getNextBtn() {
        return nextBtn;
    }

    public JLabel getFileSizeLabel() {
        return fileSizeLabel;
    }
}
