/*
 * A fixed-height strip that pairs a "Reading Size" label with an editable combo of preset sizes.
 * The combo is exposed through getReadingSizeCombo so the frame can read its value and listen for
 * changes; the panel itself does nothing with the value.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class ReadingSizePanel extends JPanel {

    public ReadingSizePanel() {
        initComponents();
    }

    private void initComponents() {

        readingSizeLbl = new JLabel();
        readingSizeCombo = new JComboBox<>();

        setMaximumSize(new Dimension(250, 20));
        setMinimumSize(new Dimension(100, 20));
        setPreferredSize(new Dimension(180, 20));

        readingSizeLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
        readingSizeLbl.setText("Reading Size");
        readingSizeLbl.setMaximumSize(new Dimension(100, 20));
        readingSizeLbl.setMinimumSize(new Dimension(46, 20));
        readingSizeLbl.setPreferredSize(new Dimension(80, 20));

        // Editable, so values outside the list can be typed; the frame parses the text and rejects
        // anything that is not a number.
        readingSizeCombo.setEditable(true);
        readingSizeCombo.setFont(new Font("DialogInput", Font.PLAIN, 12));
        // The presets run from 2048 to 65536. A DefaultComboBoxModel built from an array selects
        // its first item, so 2048 is the initial reading size.
        readingSizeCombo.setModel(new DefaultComboBoxModel<>(new String[]{"2048", "3072", "4096", "8192", "16384", "32768", "65536"}));
        readingSizeCombo.setMaximumSize(new Dimension(100, 50));
        readingSizeCombo.setMinimumSize(new Dimension(50, 25));
        readingSizeCombo.setPreferredSize(new Dimension(55, 25));
        // This handler is empty; the reading size is applied by the listener the frame adds to the
        // same combo.
        readingSizeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                readingSizeComboActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label is 80 px and the combo 66 px wide, followed by a fixed 29 px gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(readingSizeLbl, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(readingSizeCombo, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(readingSizeLbl, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(readingSizeCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
        );
    }

    private void readingSizeComboActionPerformed(ActionEvent evt) {
    }

    private JComboBox readingSizeCombo;
    private JLabel readingSizeLbl;

    public JComboBox getReadingSizeCombo() {
        return readingSizeCombo;
    }
}
