/*
 * Runs the whole program through ChessFrame.main and drives its window with java.awt.Robot, so a
 * real display is needed. Components are located by type with a depth-first search. Tests poll the
 * board because green's reply comes some time after red's move, and each test disposes its frame
 * at the end.
 */
package chess.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JComboBox;
import javax.swing.JProgressBar;

import org.junit.Test;

import chess.pane.ChessBoard;

public class ChessFrameTest {

	/**
	 * Returns the first component of the given type in depth-first order, or null when none
	 * matches.
	 */
	private static Component find(Container container, Class type) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i]))
				return components[i];
			if (components[i] instanceof Container) {
				Component found = find((Container) components[i], type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Drags from screen column and row (c1, r1) to (c2, r2) through the X server, as a person does.
	 */
	private static void drag(Component panel, int c1, int r1, int c2, int r2) throws Exception {
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		robot.waitForIdle();
		Point p = panel.getLocationOnScreen();
		// Aims at the exact grid point from the panel's top-left corner; for example, column 1,
		// row 7 is 2 * SPAN across and 8 * SPAN down.
		robot.mouseMove(p.x + (c1 + 1) * ChessPanel.SPAN, p.y + (r1 + 1) * ChessPanel.SPAN);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(p.x + (c2 + 1) * ChessPanel.SPAN, p.y + (r2 + 1) * ChessPanel.SPAN);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	/**
	 * Starts the program as README does and returns its window.
	 */
	private static ChessFrame start() {
		ChessFrame.main(new String[0]);
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i] instanceof ChessFrame && frames[i].isShowing())
				return (ChessFrame) frames[i];
		return null;
	}

	@Test
	public void startOpensTheWindowOnTheOpening() {
		ChessFrame frame = start();
		assertEquals("中国象棋 - 张三", frame.getTitle());
		assertEquals(1, ((JComboBox) find(frame.getContentPane(), JComboBox.class)).getSelectedIndex());
		ChessBoard board = ((ChessControlPanel) find(frame.getContentPane(), ChessControlPanel.class)).currentChessBoard;
		int pieces = 0;
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 9; j++)
				if (board.map[i][j] != 0)
					pieces++;
		// The opening sets out 32 pieces.
		assertEquals(32, pieces);
		frame.dispose();
	}

	@Test
	public void redMoveGetsOneGreenReply() throws Exception {
		ChessFrame frame = start();
		ChessControlPanel panel = (ChessControlPanel) find(frame.getContentPane(), ChessControlPanel.class);
		((JComboBox) find(frame.getContentPane(), JComboBox.class)).setSelectedIndex(0);
		drag(panel, 1, 7, 4, 7);
		// Polls up to 600 times at 100 ms, about 60 seconds, until red is to move again; if time
		// runs out, the assert below fails.
		for (int i = 0; i < 600 && panel.currentChessBoard.color != Color.RED; i++)
			Thread.sleep(100);
		ChessBoard board = panel.currentChessBoard;
		assertEquals(Color.RED, board.color);
		// Beside the red cannon's move, exactly one green piece has left its square.
		ChessBoard moved = new ChessBoard();
		// Replays red's cannon move on a fresh opening, so only green's reply differs from this
		// map.
		moved.map[7][4] = moved.map[7][1];
		moved.map[7][1] = 0;
		// A move always empties its origin square, while a capture only changes the target's byte,
		// so one emptied square means one green move.
		int left = 0;
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 9; j++)
				if (board.map[i][j] != moved.map[i][j] && board.map[i][j] == 0)
					left++;
		assertEquals(1, left);
		// Green's reply did not land on the red cannon's new square.
		assertEquals(0x06, board.map[7][4]);
		frame.dispose();
	}

	@Test
	public void restartDuringTheSearchKeepsTheNewGame() throws Exception {
		ChessFrame frame = start();
		ChessControlPanel panel = (ChessControlPanel) find(frame.getContentPane(), ChessControlPanel.class);
		JProgressBar progress = (JProgressBar) find(frame.getContentPane(), JProgressBar.class);
		drag(panel, 1, 7, 4, 7);
		// Waits up to 6 seconds for the turn to pass to green, so that restart comes while the
		// reply is being searched.
		for (int i = 0; i < 600 && panel.currentChessBoard.color != Color.GREEN; i++)
			Thread.sleep(10);
		panel.restart(); // as OK in the restart dialog does
		// An empty progress string is taken as the search having ended; the board must then still
		// be the fresh opening, not the old game's reply.
		for (int i = 0; i < 600 && !"".equals(progress.getString()); i++)
			Thread.sleep(100);
		assertEquals("", progress.getString());
		assertArrayEquals(new ChessBoard().map, panel.currentChessBoard.map);
		assertEquals(Color.RED, panel.currentChessBoard.color);
		frame.dispose();
	}
}
