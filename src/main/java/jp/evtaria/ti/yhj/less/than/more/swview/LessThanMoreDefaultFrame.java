/*
 * Builds the main viewer window: a vertical split with the display panel on top and a key-help
 * label below, plus File, View and Help menus. The menu items and the panel's buttons and combos
 * are all wired to one TextViewer. Every page move, search, position jump or reload goes through
 * runCommand, which executes a command on that viewer and then copies its cached text and
 * position, or its error, into the panel. Opening a file copies the reading size and encoding from
 * the combos into the viewer before the first view is run.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;
import jp.evtaria.ti.yhj.less.than.more.command.BackwardSearchCMD;
import jp.evtaria.ti.yhj.less.than.more.command.CommandInterface;
import jp.evtaria.ti.yhj.less.than.more.command.ForwardSearchCMD;
import jp.evtaria.ti.yhj.less.than.more.command.NextPagePositionCMD;
import jp.evtaria.ti.yhj.less.than.more.command.PreviousPagePositionCMD;
import jp.evtaria.ti.yhj.less.than.more.command.ViewCMD;

@SuppressWarnings("serial")
public class LessThanMoreDefaultFrame extends JFrame {

    /**
     * コンストラクタ
     */
    public LessThanMoreDefaultFrame() {
        // initComponents must run first, because coustomInitComponents reaches the menu items and
        // the panel through getters that return null until initComponents has assigned those
        // fields.
        initComponents();
        coustomInitComponents();
    }

    private void initComponents() {
        mainSplitPane = new JSplitPane();
        lessThanMoreDefaultPanel = new jp.evtaria.ti.yhj.less.than.more.swview.LessThanMoreDefaultPanel();
        keyHelpLbl = new JLabel();
        mainMenuBar = new JMenuBar();
        fileMenu = new JMenu();
        fileOpenMenuItem = new JMenuItem();
        nextPageMenuItem = new JMenuItem();
        previousPageMenuItem = new JMenuItem();
        viewMenu = new JMenu();
        lineWrapMenuItem = new JCheckBoxMenuItem();
        helpMenu = new JMenu();
        aboutThisMenuItem = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // A weight of 0.99 gives nearly all extra height on resize to the panel, so the help label
        // stays a thin strip.
        mainSplitPane.setResizeWeight(0.99);
        mainSplitPane.setTopComponent(lessThanMoreDefaultPanel);

        keyHelpLbl.setFont(new Font("Monospaced", Font.PLAIN, 12));
        keyHelpLbl.setText("HELP |");
        keyHelpLbl.setMinimumSize(new Dimension(36, 0));
        // In a vertical split the right component is placed below the top one.
        mainSplitPane.setRightComponent(keyHelpLbl);

        fileMenu.setText("File");

        // Ctrl+O opens the chooser; the next and previous page keys are set later, in
        // coustomInitComponents.
        fileOpenMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        fileOpenMenuItem.setText("open");
        fileMenu.add(fileOpenMenuItem);

        nextPageMenuItem.setText("next Page");
        nextPageMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextPageMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(nextPageMenuItem);

        previousPageMenuItem.setText("previous Page");
        // This item gets its listener in coustomInitComponents, where it shares one listener with
        // the panel's previous button.
        fileMenu.add(previousPageMenuItem);

        mainMenuBar.add(fileMenu);

        viewMenu.setText("View");

        lineWrapMenuItem.setText("line wrap");
        lineWrapMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lineWrapMenuItemActionPerformed(evt);
            }
        });
        viewMenu.add(lineWrapMenuItem);

        mainMenuBar.add(viewMenu);

        helpMenu.setText("Help");

        aboutThisMenuItem.setText("about lessThanMore");
        aboutThisMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutThisMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutThisMenuItem);

        mainMenuBar.add(helpMenu);

        setJMenuBar(mainMenuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainSplitPane, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainSplitPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
        );

        pack();
    }

    /** 表示対象のファイルを読み込むビューア。 */
    private final TextViewer textViewer = new TextViewer();

    /**
     * Sets Ctrl+F and Ctrl+B on the page items, using the string form of KeyStroke, and joins the
     * menus and the panel's controls to the viewer.
     */
    private void coustomInitComponents() {
        getNextPageMenuItem().setAccelerator(KeyStroke.getKeyStroke("control F"));
        getPreviousPageMenuItem().setAccelerator(KeyStroke.getKeyStroke("control B"));

        final LessThanMoreDefaultPanel panel = getLessThanMoreDefaultPanel();
        getFileOpenMenuItem().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fileOpenMenuItemActionPerformed(evt);
            }
        });
        // The panel's next button reuses the menu item's handler, so both run NextPagePositionCMD.
        panel.getNextBtn().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextPageMenuItemActionPerformed(evt);
            }
        });
        // One listener instance serves both the menu item and the panel button, so both trigger
        // the same command.
        ActionListener previousPageListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runCommand(new PreviousPagePositionCMD());
            }
        };
        getPreviousPageMenuItem().addActionListener(previousPageListener);
        panel.getPreviousBtn().addActionListener(previousPageListener);
        panel.getPositionBtn().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                positionBtnActionPerformed(evt);
            }
        });
        panel.getSearchBtn().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The checkbox picks the direction and the word is passed as typed, so an empty
                // field still builds a command; any RuntimeException it throws ends up in the
                // status area through runCommand.
                String word = panel.getSearchTextField().getText();
                if (panel.getSearchBackwardCheckBox().isSelected()) {
                    runCommand(new BackwardSearchCMD(textViewer, word));
                } else {
                    runCommand(new ForwardSearchCMD(textViewer, word));
                }
            }
        });
        panel.getReadingSizeCombo().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // An edit fires twice (changed, then edited); only a new size reads the page again.
                int readingLength = textViewer.getReadingLength();
                if (applyReadingSize() && textViewer.getReadingLength() != readingLength && textViewer.getFile() != null) {
                    runCommand(new ViewCMD());
                }
            }
        });
        panel.getEncodingCombo().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The selected item is turned into its string form. The page is read again only
                // once a file has been set, so choosing an encoding before opening a file just
                // stores it for open().
                textViewer.setEncoding(panel.getEncodingCombo().getSelectedItem() + "");
                if (textViewer.getFile() != null) {
                    runCommand(new ViewCMD());
                }
            }
        });
    }

    /**
     * Shows a file chooser and opens the chosen file; cancel changes nothing.
     */
    private void fileOpenMenuItemActionPerformed(ActionEvent evt) {
        // The viewer's current file is handed to the chooser as its starting location.
        JFileChooser chooser = new JFileChooser(textViewer.getFile());
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            open(chooser.getSelectedFile());
        }
    }

    /**
     * ファイルを開き、先頭から表示します。読み込みサイズとエンコーディングは各コンボの値を使用します。
     *
     * @param file 対象ファイル。
     */
    public void open(File file) {
        // Reading size and encoding are copied from the combos before setFile and the reset to
        // position 0, so ViewCMD reads the new file with the current settings; a non-numeric size
        // keeps the viewer's previous length.
        applyReadingSize();
        textViewer.setEncoding(getLessThanMoreDefaultPanel().getEncodingCombo().getSelectedItem() + "");
        textViewer.setFile(file);
        textViewer.setPosition(0);
        // The label shows the raw byte count, e.g. "1048576 bytes" for a 1 MiB file.
        getLessThanMoreDefaultPanel().getFileSizeLabel().setText(file.length() + " bytes");
        // If ViewCMD fails, the new file and position 0 stay set on the viewer, while the text
        // area keeps the previous page and the status area shows the error.
        runCommand(new ViewCMD());
    }

    /**
     * Sets the reading size that the combo shows on the viewer; what is not a number gives a
     * message and puts the viewer's size back in the combo.
     *
     * @return true if the size was set.
     */
    private boolean applyReadingSize() {
        JComboBox combo = getLessThanMoreDefaultPanel().getReadingSizeCombo();
        try {
            // The combo is editable, so the item may be typed text and is turned into a string
            // before parsing; e.g. "4096" sets 4096, while "4k" throws and is handled below.
            textViewer.setReadingLength(Integer.parseInt(combo.getSelectedItem() + ""));
            return true;
        } catch (NumberFormatException e) {
            getLessThanMoreDefaultPanel().getStatusTxtArea().setText("Reading Size は数値で入力してください: " + e.getMessage());
            // Writing the viewer's length back, e.g. "8192", replaces the bad entry. This can fire
            // the combo's listener again, but that pass parses fine and sees no change in size, so
            // nothing is read again.
            combo.setSelectedItem(textViewer.getReadingLength() + "");
            return false;
        }
    }

    /**
     * The number in the position field becomes the position; the page is shown from there.
     */
    private void positionBtnActionPerformed(ActionEvent evt) {
        // The old position is kept so that a view that fails can be undone; e.g. at 4096 with
        // 999999999 entered, if that view throws, the viewer goes back to 4096.
        long position = textViewer.getPosition();
        try {
            textViewer.setPosition(Long.parseLong(getLessThanMoreDefaultPanel().getNowPositionTextField().getText().trim()));
        } catch (NumberFormatException e) {
            getLessThanMoreDefaultPanel().getStatusTxtArea().setText("ポジションは数値で入力してください: " + e.getMessage());
            // A parse failure returns before the viewer is touched, so its position stays
            // unchanged.
            return;
        }
        if (!runCommand(new ViewCMD())) {
            textViewer.setPosition(position);
        }
    }

    /**
     * コマンドをビューアに対して実行し、結果を画面に表示します。
     * 失敗した場合はメッセージをステータスエリアに表示し、ページはそのままにします。
     *
     * @return true if the command succeeded.
     */
    private boolean runCommand(CommandInterface command) {
        LessThanMoreDefaultPanel panel = getLessThanMoreDefaultPanel();
        try {
            // Only RuntimeException is caught. On failure nothing below runs, so the text area and
            // the position field keep showing the previous page.
            command.setTextViewer(textViewer).execute();
        } catch (RuntimeException e) {
            panel.getStatusTxtArea().setText(e.getMessage());
            return false;
        }
        // On success the area shows the viewer's last view cache, and the caret moves to 0 so the
        // page shows from its top; the status is cleared to drop any earlier error.
        panel.getMainTextArea().setText(textViewer.getLastViewCache());
        panel.getMainTextArea().setCaretPosition(0);
        // Keeps the field in step with the viewer after next, previous and search have moved the
        // position.
        panel.getNowPositionTextField().setText(textViewer.getPosition() + "");
        panel.getStatusTxtArea().setText("");
        return true;
    }

    private void aboutThisMenuItemActionPerformed(ActionEvent evt) {
        AboutThisDialog dialog = new AboutThisDialog(this, true);
        dialog.setVersionNoString(getVersionNoString());

        // Example: a frame at x=-8, y=20 places the dialog at 0, 20, keeping the dialog's own
        // current size.
        int posX = this.getBounds().x;
        int posY = this.getBounds().y;
        // 表示位置が画面外の場合、左上の位置に補正する。
        if (posX < 0) {
            posX = 0;
        }
        if (posY < 0) {
            posY = 0;
        }
        dialog.setBounds(
                posX,
                posY,
                dialog.getSize().width,
                dialog.getSize().height);
        dialog.setVisible(true);
    }

    /**
     * Protected, so a subclass can supply its own version string for the about dialog; this class
     * returns "0.0.0".
     */
    protected String getVersionNoString() {
        return "0.0.0";
    }

    private void lineWrapMenuItemActionPerformed(ActionEvent evt) {
        // Only the main text area follows the check state; the status area has wrapping set on its
        // own.
        getLessThanMoreDefaultPanel().getMainTextArea().setLineWrap(lineWrapMenuItem.isSelected());
    }

    private void nextPageMenuItemActionPerformed(ActionEvent evt) {
        runCommand(new NextPagePositionCMD());
    }

    public static void main(String args[]) {
        // The frame is created and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new LessThanMoreDefaultFrame().setVisible(true);
            }
        });
    }

    public JMenuItem getAboutThisMenuItem() {
        return aboutThisMenuItem;
    }

    public JMenuItem getFileOpenMenuItem() {
        return fileOpenMenuItem;
    }

    public JMenuItem getNextPageMenuItem() {
        return nextPageMenuItem;
    }

    public JMenuItem getPreviousPageMenuItem() {
        return previousPageMenuItem;
    }

    public JLabel getKeyHelpLbl() {
        return keyHelpLbl;
    }

    public jp.evtaria.ti.yhj.less.than.more.swview.LessThanMoreDefaultPanel getLessThanMoreDefaultPanel() {
        return lessThanMoreDefaultPanel;
    }

    private JMenuItem aboutThisMenuItem;
    private JMenu fileMenu;
    private JMenuItem fileOpenMenuItem;
    private JMenu helpMenu;
    private JLabel keyHelpLbl;
    private jp.evtaria.ti.yhj.less.than.more.swview.LessThanMoreDefaultPanel lessThanMoreDefaultPanel;
    private JCheckBoxMenuItem lineWrapMenuItem;
    private JMenuBar mainMenuBar;
    private JSplitPane mainSplitPane;
    private JMenuItem nextPageMenuItem;
    private JMenuItem previousPageMenuItem;
    private JMenu viewMenu;
}
