/*
 * Builds the game window around a board panel, with a difficulty box, progress bar and restart
 * button, and passes mouse events to the panel only while the current board prefers max. When a
 * human release neither ends the game nor leaves the max side to move, a ThinkThread runs the
 * alpha-beta Tree search on the current board. It then finds the computer's move by comparing the
 * old and new boards, animates it, and installs the searched board. The frame is also the search's
 * ProgressListener, so node counts drive the progress bar. The panel's currentChessBoard and the
 * two lastChessBoard fields are shared between the event thread and the search thread.
 */
package chess.frame;

import chess.abtree.ProgressListener;
import chess.abtree.Tree;
import chess.pane.ChessBoard;
import chess.pane.ChessMan;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 * 本类是窗口元素设计与事件响应中心
 *
 */

public class ChessFrame extends JFrame implements ProgressListener {

	private JButton restart = new JButton("重新开始");
	private JProgressBar progress = new JProgressBar();
	private JComboBox difficulty = new JComboBox();
	private ChessControlPanel chessControlPanel = new ChessControlPanel();
	/**
	 * lastChessBoard holds the computer's latest result and lastChessBoard2 the one before it. The
	 * older one is seeded into the next search so that Node skips a child equal to it.
	 */
	private ChessBoard lastChessBoard, lastChessBoard2;

	public ChessFrame() {
		JPanel panel = new JPanel();
		getContentPane().add(panel);
		panel.setLayout(new BorderLayout());
		panel.add("Center", chessControlPanel);
		JPanel panel2 = new JPanel();
		panel.add("South", panel2);
		panel2.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel2.setLayout(new BorderLayout(10, 10)); //底边按钮层设计
		difficulty.addItem("初级     ");
		difficulty.addItem("中级     ");
		difficulty.addItem("高级     "); //难度选择按钮
		// The default index 1 gives a search depth of 4 (index plus 3).
		difficulty.setSelectedIndex(1);
		progress.setMinimum(0);
		progress.setMaximum(100);
		progress.setValue(0);
		panel2.add("West", difficulty);
		panel2.add("East", restart);
		panel2.add("Center", progress);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		//重新开始响应事件
		restart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (JOptionPane.showConfirmDialog(ChessFrame.this,
						"是否要重新开始一局 ?", "请确认",
						JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
					return;
				chessControlPanel.restart();
				chessControlPanel.repaint();
			}
		});

		//棋局响应事件
		chessControlPanel.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
				// This gate keeps the human from touching pieces while the current board prefers
				// min.
				if (!chessControlPanel.currentChessBoard.prefersMax()) //轮到电脑时人不能操作
					return;

				chessControlPanel.mousePressed(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				if (!chessControlPanel.currentChessBoard.prefersMax()) //轮到电脑时人不能操作
					return;

				// True only when the dropped piece captured one whose text is 将, so the human has
				// won.
				if (chessControlPanel.mouseReleased(e.getX(), e.getY()))
					gameOver(true);
				else {
					// An illegal drop leaves the board unchanged, so the search starts only after
					// a real move has passed the turn.
					if (!chessControlPanel.currentChessBoard.prefersMax()) // 轮到电脑(min)走棋
						think();
				}
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}
		});
		chessControlPanel.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
				if (!chessControlPanel.currentChessBoard.prefersMax()) //轮到电脑时人不能操作
					return;

				chessControlPanel.mouseDragged(e.getX(), e.getY());
			}

			public void mouseMoved(MouseEvent e) {
			}
		});

		setTitle("中国象棋 - 张三");
		pack();
		setResizable(false);
		setVisible(true);
	}

	public static void main(String[] args) {
		new ChessFrame();
	}

	private void think() {
		// The search runs off the event thread so the progress bar and animation can still
		// repaint.
		new ThinkThread(this).start();
	}

	/**
	 * true shows the human-win message and false the computer-win message; the board is reset
	 * either way.
	 */
	private void gameOver(boolean over) {
		JOptionPane.showMessageDialog(this, over ? "你赢了, 真棒 !"
				: "电脑赢了, 继续努力吧 !", "此局结束", JOptionPane.WARNING_MESSAGE);
		chessControlPanel.restart();
		chessControlPanel.repaint();
	}

	/**
	 * Runs the computer's search outside the event dispatch thread.
	 *管理机器思考过程
	 */
	private static class ThinkThread extends Thread {
		private final ChessFrame frame;

		private ThinkThread(ChessFrame frame) {
			this.frame = frame;
		}

		public void run() {
			setPriority(Thread.MIN_PRIORITY);

			frame.progress.setStringPainted(true);
			frame.progress.setString("正在计算,请稍候 ...");
			frame.progress.setValue(0);

			// The pre-search board is kept both for the move diff and to detect a restart during
			// the search.
			ChessBoard last = frame.chessControlPanel.currentChessBoard;
			Tree tree = new Tree(last);
			// The root is counted in the total but finished only after the search, so the bar
			// stays below 100 while the search runs: 30 finished children out of 31 give 96.
			tree.increaseTotalNodeCount(1); // this root node

			// prevent game board that has been moved
			if (frame.lastChessBoard2 != null)
				tree.gameBoards.add(frame.lastChessBoard2);

			tree.setProgressListener(frame);
			// Indices 0 to 2 give depths 3 to 5.
			int level = frame.difficulty.getSelectedIndex() + 3;
			ChessBoard gameBoard;
			synchronized (Tree.class) { // Node.tree is static, so a search waits for the one before
				gameBoard = (ChessBoard) tree.getPreferredNextGameBoard(level);
			}

			tree.increaseFinishedNodeCount(1); // this root node

			// The history shifts only after the search, so the next search excludes this search's
			// predecessor result.
			frame.lastChessBoard2 = frame.lastChessBoard;
			frame.lastChessBoard = gameBoard;

			// draw last move and set current chess board
			int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
			// These are the two end scores at which Node stops spawning children.
			boolean over = tree.score == Integer.MAX_VALUE - 1
					|| tree.score == Integer.MIN_VALUE + 1;
			// Scans 10 rows by 9 columns from last.color's view. The source is a point where that
			// side's piece vanished, and the target is a point where one appeared over an empty
			// point or an opponent.
			for (int y = 0; y < 10; y++) {
				for (int x = 0; x < 9; x++) {
					ChessMan man1 = last.getChessMan(last.color, x, y);
					ChessMan man2 = gameBoard
							.getChessMan(last.color, x, y);
					if (man1 != null && man1.color == last.color
							&& man2 == null) {
						x1 = x;
						y1 = y;
					} //吃子时目标位置上原有对方棋子，所以不能只判断man1 == null
					else if (man2 != null && man2.color == last.color
							&& (man1 == null || man1.color != last.color)) {
						x2 = x;
						y2 = y;
					} 
				}
			}
			// The animation runs on the old board; the searched board replaces it only afterwards.
			// A restart during the search keeps the new game and drops this move.
			synchronized (frame.chessControlPanel) {
				if (frame.chessControlPanel.currentChessBoard != last)
					over = false;
				else {
					// The panel lock is held through the animation, so restart, presses and drags
					// wait until it ends.
					frame.chessControlPanel.drawMovingChessMan(x1, y1, x2, y2); //展示机器走的棋
					frame.chessControlPanel.currentChessBoard = gameBoard;
				}
			}
			frame.chessControlPanel.repaint();

			// restore progress bar
			frame.progress.setString("");
			frame.progress.setValue(0);

			// Integer.MAX_VALUE - 1 reports a human win; the other end score reports a computer win.
			if (over)
				frame.gameOver(tree.score == Integer.MAX_VALUE - 1);
		}
	}

	/*
	 * @see chess.abtree.ProgressListener#setProgress(int)
	 */
	public void setProgress(int percent) {
		// Called from the search thread, and only when the whole percentage changes.
		progress.setString("正在计算,请稍候 (已完成 " + percent + "%)");
		progress.setValue(percent);
	}

}
