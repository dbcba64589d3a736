/*
 * Starts the viewer with a chosen look and feel: the first argument names a look-and-feel class,
 * and without arguments the platform's system look and feel is used.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SwingMain {

    public static void main(final String[] args) {

        String laf = null;
        if (args == null || args.length == 0) {
            laf = UIManager.getSystemLookAndFeelClassName();
        } else {
            laf = args[0];
        }

        try {
            // Set before any component is created, so the frame and panels pick it up; any failure
            // is printed and startup continues with the default look and feel.
            UIManager.setLookAndFeel(laf);
        } catch (final ClassNotFoundException ex) {
            System.out.println("例外発生" + ex.getMessage() + ex);
        } catch (final InstantiationException ex) {
            System.out.println("例外発生" + ex.getMessage() + ex);
        } catch (final IllegalAccessException ex) {
            System.out.println("例外発生" + ex.getMessage() + ex);
        } catch (final UnsupportedLookAndFeelException ex) {
            System.out.println("例外発生" + ex.getMessage() + ex);
        } catch (final RuntimeException ex) {
            System.out.println("例外発生" + ex.getMessage() + ex);
        }

        final JFrame fm = new jp.evtaria.ti.yhj.less.than.more.swview.LessThanMoreDefaultFrame();
        // A second LessThanMoreDefaultPanel is added to the frame's content pane, besides the one
        // the frame builds itself.
        fm.add(new LessThanMoreDefaultPanel());
        fm.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        fm.setVisible(true);
    }
}
